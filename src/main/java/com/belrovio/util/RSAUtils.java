/*
 * Encrypts strings with RSA under a public key embedded in the class, and converts RSA keys
 * between key objects and text forms. The text forms are decimal modulus and exponent strings,
 * base64 of the standard X.509 (public) and PKCS#8 (private) encodings, and entries in a classpath
 * properties file. encrypt splits its input into chunks no larger than one PKCS#1 v1.5 block and
 * encrypts each chunk separately. It then joins the ciphertext blocks and base64-encodes the
 * result. The to-string and parse methods form matching pairs, so printNewKeyPair output can be
 * fed back into parsePublicKey and parsePrivateKey. Every method is static, and the class keeps no
 * mutable state.
 */
package com.belrovio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Base64 text of an X.509-encoded public key. encrypt decodes and parses it again on each
     * call.
     */
    private static final String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRQZ5O/AOAjeYAaSFf6Rjhqovws78I716I9oGF7WxCIPmcaUa1YuyLOncCCuPsaw69+RMWjdbOBp8hd4PPM/d4mKTOVEYUE0SfxhhDTZaM5CzQEUXUyXy7icQTGR5wBjrbjU1yHCKOf5PJJZZQWB06husSFZ40TdL7FdlBpZ1u1QIDAQAB";

    /**
     * PKCS#1 v1.5 padding takes 11 bytes of every block, so a 1024-bit (128-byte) key carries at
     * most 128 − 11 = 117 plaintext bytes per block.
     */
    private static final int MAX_ENCRYPT_BLOCK_SIZE = 117;

    private final static int KEY_SIZE = 128;


    /**
     * 加密算法
     */
    private static final String ALGORITHM = "RSA";

    /**
     * 随机生成密钥对
     *
     */
    public static void printNewKeyPair() throws Exception {
        // 为RSA算法创建一个KeyPairGenerator对象
        KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
        // 初始化KeyPairGenerator对象
        generator.initialize(1024);
        // 生成密匙对
        KeyPair pair = generator.generateKeyPair();
        // 得到公钥
        RSAPublicKey rsaPublicKey = (RSAPublicKey) pair.getPublic();
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) pair.getPrivate();
        // Both keys are printed as base64 of their standard encodings, which are the forms
        // parsePublicKey and parsePrivateKey read back.
        String publicKeyString = RSAUtils.publicKeyToString(rsaPublicKey);
        String privateKeyString = RSAUtils.privateKeyToString(rsaPrivateKey);
        System.out.println("公钥 = " + publicKeyString);
        System.out.println("私钥 = " + privateKeyString);
    }

    //公开模数
    //公开指数
    public static RSAPublicKey publicKeyFromModulus(String modulus, String exponent) {

        try {
            // Both strings are parsed as decimal integers. Any parse or key error is printed and
            // null is returned, so callers must check for null.
            BigInteger bigModulus = new BigInteger(modulus);
            BigInteger bigExponent = new BigInteger(exponent);

            KeyFactory factory = KeyFactory.getInstance("RSA");

            return (RSAPublicKey) factory.generatePublic(new RSAPublicKeySpec(bigModulus, bigExponent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //模数
    //保密指数
    public static RSAPrivateKey privateKeyFromModulus(String modulus, String exponent) {

        try {
            // Uses the same decimal parsing and null-on-failure rule as publicKeyFromModulus, here
            // pairing the modulus with the private exponent.
            BigInteger bigModulus = new BigInteger(modulus);
            BigInteger bigPrivateExponent = new BigInteger(exponent);

            KeyFactory factory = KeyFactory.getInstance("RSA");

            return (RSAPrivateKey) factory.generatePrivate(new RSAPrivateKeySpec(bigModulus, bigPrivateExponent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 使用内置公钥分段加密，返回base64编码的密文
     */

    public static String encrypt(String encrypt_content) throws Exception {
        // getBytes() uses the platform default charset, so whoever decrypts must decode with that
        // same charset to get the text back.
        byte[] data = encrypt_content.getBytes();
        // base64编码的公钥
        byte[] decoded = Base64Utils.decode(PUBLIC_KEY_BASE64);
        PublicKey pubKey = KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(decoded));
        // RSA加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count. This matches a running sum because
            // every block except the last is exactly MAX_ENCRYPT_BLOCK_SIZE long.
            offSet = i * MAX_ENCRYPT_BLOCK_SIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        // 加密内容使用base64进行编码
        // 加密后的字符串
        return Base64Utils.encode(encryptedData);

    }

    /**
     * 从 rsa.properties 文件中获取密钥
     */
    public static Map<String, String> loadKeysFromResource() {
        Map<String, String> keyMap = new HashMap<String, String>();
        try {
            // Reads rsa.properties from the classpath root. A property absent from the file is
            // stored as null, and an IOException leaves the map empty because the puts come after
            // loading and closing.
            InputStream in = RSAUtils.class.getResourceAsStream("/rsa.properties");
            Properties props = new Properties();
            props.load(in);
            String modulus = props.getProperty("modulus");
            String publicKey = props.getProperty("publicKey");
            String privateKey = props.getProperty("privateKey");
            in.close();

            keyMap.put("modulus", modulus);
            keyMap.put("publicKey", publicKey);
            keyMap.put("privateKey", privateKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return keyMap;
    }

    /**
     * 得到公钥
     *
     * @param base64PubKey 密钥字符串（经过base64编码）
     * @throws Exception
     */
    public static PublicKey parsePublicKey(String base64PubKey)
            throws Exception {
        try {
            // Expects base64 of an X.509 encoding, which is the form publicKeyToString produces.
            // Each failure is rethrown as a plain Exception with a short message and without the
            // original cause.
            byte[] buffer = Base64Utils.decode(base64PubKey);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 得到私钥
     *
     * @param base64PriKey 密钥字符串（经过base64编码）
     * @throws Exception
     */
    public static PrivateKey parsePrivateKey(String base64PriKey) throws Exception {
        try {
            // Expects base64 of a PKCS#8 encoding, which is the form privateKeyToString produces.
            // Errors are rethrown the same way as in parsePublicKey.
            byte[] buffer = Base64Utils.decode(base64PriKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    /**
     * @param key 密钥
     * @return String 密钥字符串（经过base64编码）
     * @throws Exception
     */
    public static String privateKeyToString(PrivateKey key)
            throws Exception {
        // For RSA private keys getEncoded returns the PKCS#8 encoding, which parsePrivateKey
        // accepts.
        byte[] privateKeyBytes = key.getEncoded();
        return Base64Utils.encode(privateKeyBytes);

    }

    public static String publicKeyToString(PublicKey key) throws Exception {
        // Despite the variable name, these are the public key's X.509-encoded bytes, the form
        // parsePublicKey accepts.
        byte[] privateKeyBytes = key.getEncoded();
        return Base64Utils.encode(privateKeyBytes);

    }


    /**
     * Prints a newly generated key pair, then the encrypt output for a fixed input.
     */
    public static void main(String[] args) throws Exception {
        // 生成key 对儿
        RSAUtils.printNewKeyPair();
        // 给某些参数进行 加密
        String encrypt_content = RSAUtils.encrypt("");
        System.out.print(encrypt_content);

    }
}
