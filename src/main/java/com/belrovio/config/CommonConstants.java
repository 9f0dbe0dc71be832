package com.belrovio.config;

/**
 * 全局常量与运行期共享状态
 */
public class CommonConstants {

    /**
     * 未登录时佣金位置显示的提示
     */
    public static final String COMMISSION_TAG = "登录查看佣金";

    /**
     * 待打开的路由页面，HomeActivity 消费后清空
     */
    public static String pendingRoutePage = "";

    /**
     * 团购定位信息
     */
    public static class MeituanLocation {
        public static String country;
        public static String province;
        public static String city;
        public static String cityId;
        public static String district;
        public static String address;
        /**
         * latitude/longitude and gpsLatitude/gpsLongitude are kept as separate pairs.
         */
        public static double latitude;
        public static double longitude;
        public static double gpsLatitude;
        public static double gpsLongitude;
    }

    /**
     * Plain static flags shared across screens. They live as long as the process and start as
     * false again after it restarts.
     */
    public static class TencentAd {
        public static boolean fromAdPage;
        public static boolean listAdNeedReload;
        public static boolean feedAdNeedReload;
    }

    /**
     * 联盟广告位
     */
    public static class UnionAdConfig {
        public static final String COMMODITY_LIST = "commodity_list";
    }
}
