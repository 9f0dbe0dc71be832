package com.velrozo.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内事件：基于 EventBus 默认实例，重复注册与未注册时的注销都被忽略
 */
public class EventBusManager {

    private static EventBusManager instance;
    private final EventBus eventBus = EventBus.getDefault();

    /**
     * Created lazily; synchronized so only one instance exists across threads.
     */
    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so the check makes a repeat call a
        // no-op.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
