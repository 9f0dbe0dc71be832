package com.belrovio;

import android.app.Application;

import com.belrovio.manager.ActivityManager;

/**
 * 基础模块的 Application，持有全局实例
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so it stays null until the application object has been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }
}
