package com.belrovio.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrovio.BaseApplication;

/**
 * 应用的 SharedPreferences 读写
 */
public class SPManager {

    /**
     * Created on first use from the application context.
     */
    private static SPManager instance;
    private final SharedPreferences sp;

    /**
     * Every value lives in the private "app_config" file.
     */
    private SPManager(Context context) {
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized SPManager getInstance() {
        if (instance == null) {
            instance = new SPManager(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * apply() writes to disk in the background, but getters see the new value at once.
     */
    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * defValue is returned for a missing key. A key stored as another type makes the getter throw
     * ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
