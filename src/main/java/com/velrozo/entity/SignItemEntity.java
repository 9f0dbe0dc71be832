/*
 * Carries an integer integral and two boolean flags, isSign and isGift, with plain accessors;
 * three constructors set the integral alone, with isGift, or with both flags, and any flag a
 * constructor leaves out stays at Java's default of false.
 */
package com.velrozo.entity;

public class SignItemEntity {
    private int integral;
    private boolean isSign;
    private boolean isGift;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Only integral is set here; for example new SignItemEntity(10) gives integral 10 with isSign
     * and isGift both false.
     */
    public SignItemEntity(int integral) {
        this.integral = integral;
    }

    public SignItemEntity(int integral, boolean isGift) {
        this.integral = integral;
        this.isGift = isGift;
    }

    public SignItemEntity(int integral, boolean isSign, boolean isGift) {
        this.integral = integral;
        this.isSign = isSign;
        this.isGift = isGift;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }
}
