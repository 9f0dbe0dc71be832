package com.belrovio.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static final String DEFAULT_KEY = "YOUR_16_BYTE_KEY";

    // 16位IV
    private static final String IV = "16-Bytes--String";

    /**
     * 生成16位随机数,作为加密KEY
     */
    public static String randomKey() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /**
     * AES加密
     */
    public static String encrypt(String key, String msg) {
        try {
            byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            byte[] iv = IV.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encryptData = cipher.doFinal(bytes);

            return Base64Utils.encode(encryptData);//BASE64做转码。
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    public static String decrypt(String key, String msg) {
        try {
            byte[] bytes = Base64Utils.decode(msg);//先用base64解码
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            byte[] iv = IV.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,ivParameterSpec);
            byte[] original = cipher.doFinal(bytes);

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
