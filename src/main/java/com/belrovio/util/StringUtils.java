package com.belrovio.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A 1, one digit 3-9, then nine more: eleven digits in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null becomes ""
     */
    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 11-digit mainland mobile number starting with 13-19
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * A price or amount above 0; empty or non-numeric text is not one.
     */
    public static boolean isValidPrice(String price) {
        return toFloat(price, 0F) > 0;
    }

    public static int parseInt(String str, int defaultValue) {
        try {
            // Surrounding spaces are allowed; "12.5" and null give the default.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(String str, float defaultValue) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Counts of 10000 and more in 万 with one decimal, e.g. "12345" gives "1.2万"; smaller or
     * non-numeric text is returned as it is.
     */
    public static String formatNumber(String count) {
        try {
            double value = Double.parseDouble(count.trim());
            if (value >= 10000) {
                // e.g. "12345" gives 1.2345, rounded 1.2; "99960" rounds to 10.0 and shows as
                // "10万".
                return stripZeros(new BigDecimal(value / 10000).setScale(1, BigDecimal.ROUND_HALF_UP)) + "万";
            }
        } catch (Exception ignored) {
        }
        return safeString(count);
    }

    /**
     * A number with at most two decimals, e.g. "12.345" gives "12.35" and "100.00" gives "100";
     * non-numeric text is returned as it is.
     */
    public static String format(String number) {
        try {
            // e.g. "-0.001" rounds to 0.00 and gives "0".
            return stripZeros(new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            return safeString(number);
        }
    }

    private static String stripZeros(BigDecimal value) {
        // Zero is answered directly. toPlainString keeps a stripped 100, which is 1E+2, as "100".
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
