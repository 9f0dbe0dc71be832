package com.belrovio.util;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * True for 0 in any form ("0", "0.00"), and for empty or non-numeric text, which is no amount.
     */
    public static boolean isZero(String number) {
        try {
            // signum ignores scale, so "0.00" counts as zero where equals(BigDecimal.ZERO) would
            // not. null lands in the catch as true.
            return new BigDecimal(number.trim()).signum() == 0;
        } catch (Exception e) {
            return true;
        }
    }
}
