package com.belrovio.util;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class Gcj2WgsUtils {
    /**
     * 长半轴（a = 6378245.0）
     */
    private static final double slat = 6378245.0;
    /**
     * 第一偏心率的平方
     */
    private static final double firstCurvatureSquare = 0.00669342162296594323;

    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    //纬度
    public static double wgsLatitude(double latitude, double longitude) {
        double dLat = transformLatitude(longitude - 105, latitude - 35);
        double radLat = latitude / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - firstCurvatureSquare * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLat = (dLat * 180.0) / ((slat * (1 - firstCurvatureSquare)) / (magic * sqrtMagic) * PI);
        double wgsLat = latitude - dLat;
        return wgsLat;
    }

    //经度
    public static double wgsLongitude(double latitude, double longitude) {
        double dLng = transformLongitude(longitude - 105, latitude - 35);
        double radLat = latitude / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - firstCurvatureSquare * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLng = (dLng * 180.0) / (slat / sqrtMagic * cos(radLat) * PI);
        double wgsLng = longitude - dLng;
        return wgsLng;
    }

    public static double transformLongitude(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLatitude(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * BD-09 (Baidu) to GCJ-02.
     */
    public static Gps bd09ToGcj02(double latitude, double longitude) {
        double xPi = PI * 3000.0 / 180.0;
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * cos(x * xPi);
        return new Gps(z * sin(theta), z * cos(theta));
    }

    /**
     * BD-09 (Baidu) to WGS-84 (GPS), through GCJ-02.
     */
    public static Gps bd09ToGps84(double latitude, double longitude) {
        Gps gcj = bd09ToGcj02(latitude, longitude);
        return new Gps(wgsLatitude(gcj.getLatitude(), gcj.getLongitude()), wgsLongitude(gcj.getLatitude(), gcj.getLongitude()));
    }

    public static class Gps {
        private final double latitude;
        private final double longitude;

        public Gps(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
