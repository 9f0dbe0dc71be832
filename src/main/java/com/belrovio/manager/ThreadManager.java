package com.belrovio.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换：在主线程执行
 */
public class ThreadManager {

    private static ThreadManager instance;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    /**
     * 已在主线程时立即执行，否则交给主线程
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. Otherwise it runs later,
        // in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
