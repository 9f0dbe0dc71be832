/*
 * A mutable record pairing a colour and an integer value with a text label, used as one entry of
 * the colour charts and tables.
 */
package com.belrovio.widget.colorfulcircularview;

public class ColorDataEntity {
    private int color;
    /**
     * In ColorfulCircularView this value is a weight: each slice sweeps 360 × value / sum of
     * values. ColorfulDesView prints it beside the label.
     */
    private int value;
    private String label;

    public ColorDataEntity(int color, int value, String label) {
        this.color = color;
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
