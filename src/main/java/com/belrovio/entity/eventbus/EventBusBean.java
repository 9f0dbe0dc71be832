package com.belrovio.entity.eventbus;

/**
 * An EventBus message: its type names the event, object carries its value if any.
 */
public class EventBusBean {

    /**
     * Stays null when the message is built with the type alone.
     */
    private String type;
    private Object object;

    public EventBusBean(String type) {
        this.type = type;
    }

    public EventBusBean(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
