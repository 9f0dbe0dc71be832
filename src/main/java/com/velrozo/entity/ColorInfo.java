package com.velrozo.entity;

/**
 * The two colours of a focus picture.
 */
public class ColorInfo {

    private String focusColor;
    private String focusOtherColor;

    /**
     * Both colours are stored as given, with no parsing or check.
     */
    public ColorInfo(String focusColor, String focusOtherColor) {
        this.focusColor = focusColor;
        this.focusOtherColor = focusOtherColor;
    }
}
