/*
 * Mutable message carrying one boolean scrolling flag, given at construction and changeable
 * afterwards through the setter.
 */
package com.velrozo.entity.eventbusBean;

public class PageScrollingMsg {
    private boolean isScrolling;

    public PageScrollingMsg(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
