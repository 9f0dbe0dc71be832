/*
 * Builds zip archives with zip4j from a file array, a single file or a folder, and extracts
 * archives. The three zip methods share the same settings: compression method 8 (deflate in the
 * ZIP format) at level 5. Password encryption is switched on only when a non-empty password is
 * given. Failures are printed and reported as a null File or a false result rather than thrown.
 */
package com.belrovio.util;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

public class ZipUtils {

    /**
     * zip4j 实现文件加密
     */

    public static File zipFiles(File[] srcFiles, String resFileString, String zipPassword) {
        // A null or empty array returns null before any archive is touched.
        if (srcFiles == null || srcFiles.length == 0) {
            return null;
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(8);
        parameters.setCompressionLevel(5);
        if (!TextUtils.isEmpty(zipPassword)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(0);
            parameters.setPassword(zipPassword);
        }
        ArrayList<File> list = new ArrayList<>();
        // Null slots in the array are skipped, so only real files reach addFiles.
        for (int i = 0; i < srcFiles.length; i++) {
            if (srcFiles[i] != null) {
                list.add(srcFiles[i]);
            }
        }
        try {
            // The archive lives at resFileString. The returned File is that archive, not any of
            // the sources.
            ZipFile zipFile = new ZipFile(resFileString);
            zipFile.addFiles(list, parameters);
            return zipFile.getFile();
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File zipFile(File srcFile, String resFileString, String zipPassword) {
        // A missing source returns null before any archive is created. srcFile itself must be
        // non-null.
        if (!srcFile.exists()) {
            return null;
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(8);
        parameters.setCompressionLevel(5);
        if (!TextUtils.isEmpty(zipPassword)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(0);
            parameters.setPassword(zipPassword);
        }
        try {
            ZipFile zipFile = new ZipFile(resFileString);
            zipFile.addFile(srcFile, parameters);
            return zipFile.getFile();
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File zipFolder(File srcPath, String resFileString, String zipPassword) {
        if (!srcPath.exists()) {
            return null;
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(8);
        parameters.setCompressionLevel(5);
        if (!TextUtils.isEmpty(zipPassword)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(0);
            parameters.setPassword(zipPassword);
        }
        try {
            ZipFile zipFile = new ZipFile(resFileString);
            // Works like zipFile, but adds the whole folder through addFolder instead of a single
            // file.
            zipFile.addFolder(srcPath, parameters);
            return zipFile.getFile();
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean unzipFile(File file, String password, String targetPath) {
        boolean b = false;
        try {
            ZipFile zipFile = new ZipFile(file);
            // The password is set only when the archive reports itself encrypted and the given
            // password is non-empty.
            if (zipFile.isEncrypted()) {
                if (password != null && !password.isEmpty()) {
                    zipFile.setPassword(password);
                }
            }
            zipFile.extractAll(targetPath);
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }


}
