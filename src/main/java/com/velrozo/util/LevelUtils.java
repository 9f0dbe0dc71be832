/*
 * Maps a member level code, given as an int or a string, to its display name, and tests for the
 * level 2 code.
 */
package com.velrozo.util;

import android.text.TextUtils;

public class LevelUtils {
    /**
     * Empty or non-digit strings fall back to level 0, e.g. "abc" gives 普通会员; a digit string
     * beyond int range makes Integer.parseInt throw NumberFormatException.
     */
    public static String getLevelName(String level) {

        if (TextUtils.isEmpty(level)) {
            return getLevelName(0);
        }
        if (TextUtils.isDigitsOnly(level)) {
            return getLevelName(Integer.parseInt(level));
        } else {
            return getLevelName(0);
        }
    }

    /**
     * Codes other than 0, 1 and 2 return an empty string.
     */
    public static String getLevelName(int level) {
        String levelName = "";
        switch (level) {
            case 0:
                levelName = "普通会员";
                break;
            case 1:
                levelName = "代理商";
                break;
            case 2:
                levelName = "运营商";
                break;
        }
        return levelName;
    }

    public static boolean isOperator(int level){
        if(level==2){
            return true;
        }
        return false;
    }
}
