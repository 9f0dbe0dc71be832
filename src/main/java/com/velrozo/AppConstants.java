package com.velrozo;

/**
 * App 常量与运行期开关
 */
public class AppConstants {

    /**
     * 服务端返回无需备案时为 true，此时跳过备案检查
     */
    public static boolean noNeedBeian;

    /**
     * 首页自定义入口的行数，未配置时为 0
     */
    public static int eyeCollectRowCount;

    /**
     * 金额大于 0 时才显示
     */
    public static boolean shouldShowMoney(String money) {
        try {
            // Null, non-numeric, zero and negative amounts all give false, so "0.00" hides and
            // "0.01" shows.
            return money != null && Float.parseFloat(money.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 文章标签
     */
    public static class ArticleTag {
        public static final String TAG_USER_RULE = "user_rule";
        public static final String TAG_PRIVACY_RULE = "privacy_rule";
        public static final String TAG_UNABLE_LOGIN = "unable_login";
    }
}
