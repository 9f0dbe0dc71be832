package com.belrovio.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查其他应用是否已安装
 */
public class AppCheckUtils {

    /**
     * Package names to pass to isAppInstalled.
     */
    public interface PackNameValue {
        String PDD = "com.xunmeng.pinduoduo";
        String Vipshop = "com.achievo.vipshop";
    }

    /**
     * From Android 11, packages not declared in the manifest's queries are invisible here, so the
     * result is false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
