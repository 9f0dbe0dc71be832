package com.belrovio.entity.eventbus;

/**
 * EventBus message with the text read from a scanned code.
 */
public class ScanCodeBean {

    private String content;

    /**
     * Holds the text exactly as passed in; nothing is trimmed or checked.
     */
    public ScanCodeBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
