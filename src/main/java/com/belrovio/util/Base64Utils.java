package com.belrovio.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Utils {

    /** 每次读取的字节数 */
    private static final int BUFFER_SIZE = 1024;

    /**
     * 将BASE64编码字符串转换成字节数组
     */
    public static byte[] decode(String base64String) throws Exception {
        return Base64.decode(base64String.getBytes(), Base64.NO_WRAP);
    }


    /**
     * 将BASE64字节数组转化为字符串
     */
    public static String decodeToString(byte[] base64Bytes) {
        return new String(Base64.decode(base64Bytes, Base64.NO_WRAP));
    }


    /**
     * 将字节数组转换成BASE64编码字符串
     */
    public static String encode(byte[] bytes) throws Exception {
        return new String(Base64.encode(bytes, Base64.NO_WRAP));
    }


    /**
     * 将文件转换成BASE64编码字符串
     */
    public static String encodeFile(String filePath) throws Exception {
        byte[] bytes = readFile(filePath);
        return encode(bytes);
    }


    /**
     * 将BASE64编码字符串转换为文件
     */
    public static void decodeToFile(String filePath, String base64String) throws Exception {
        byte[] bytes = decode(base64String);
        writeFile(bytes, filePath);
    }


    /**
     * 读取文件
     */
    public static byte[] readFile(String filePath) throws Exception {
        byte[] buffer = new byte[0];
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            byte[] temp = new byte[BUFFER_SIZE];
            int size = 0;
            while ((size = in.read(temp)) != -1) {
                bos.write(temp, 0, size);
                bos.flush();
            }
            bos.close();
            in.close();
            buffer = bos.toByteArray();
        }
        return buffer;
    }


    /**
     * 写文件
     */
    public static void writeFile(byte[] bytes, String filePath) throws Exception {
        InputStream in = new ByteArrayInputStream(bytes);
        File destFile = new File(filePath);
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        destFile.createNewFile();
        OutputStream out = new FileOutputStream(destFile);
        byte[] temp = new byte[BUFFER_SIZE];
        int size = 0;
        while ((size = in.read(temp)) != -1) {
            out.write(temp, 0, size);
            out.flush();
        }
        out.close();
        in.close();
    }
}
