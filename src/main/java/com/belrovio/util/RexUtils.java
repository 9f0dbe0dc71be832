/*
 * Static checks for user-entered text: a 5–30 character length rule, a letters, digits and CJK
 * ideographs rule, and a WeChat ID pattern. Null or empty input fails all three.
 */
package com.belrovio.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RexUtils{


    /**
     * 长度
     */
    public static boolean isValidLength(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Both bounds are inclusive and counted in UTF-16 chars.
        return content.length() >= 5 && content.length() <= 30;
    }
    /**
     * 仅含中文、字母、数字
     */
    public static boolean isAlphanumericChinese(String content) {
        return matchesPattern("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$",content);
    }

    /**
     * 微信号：字母开头，6-20 位字母、数字、下划线或减号
     */
    public static boolean isWechatId(String content) {
        // One leading letter plus 5 to 19 further characters gives a total length of 6 to 20.
        return matchesPattern("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$", content);
    }

    private static boolean matchesPattern(String rex,String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // The pattern is compiled anew on every call.
        return Pattern.compile(rex).matcher(content).matches();
    }

}
