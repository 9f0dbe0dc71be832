package com.velrozo.manager;

import android.app.Activity;

import com.belrovio.entity.eventbus.EventBusBean;

/**
 * 点击通知后待打开的推送：首页在前台时以 "EVENT_PUSH_TURN" 事件交给首页打开，只打开一次
 */
public class PushManager {

    private static PushManager instance;
    private Object pendingPush;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * 由推送服务的通知点击调用
     */
    public void setPendingPush(Object push) {
        pendingPush = push;
    }

    public boolean hasPendingPush() {
        return pendingPush != null;
    }

    public void checkPush(Activity activity) {
        // A finishing activity leaves the push pending for the next check.
        if (pendingPush == null || activity.isFinishing()) {
            return;
        }
        Object push = pendingPush;
        // The push is cleared before posting, so it is delivered once even if a handler calls
        // checkPush again.
        pendingPush = null;
        EventBusManager.getInstance().post(new EventBusBean("EVENT_PUSH_TURN", push));
    }
}
