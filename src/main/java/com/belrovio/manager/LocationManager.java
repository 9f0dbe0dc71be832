package com.belrovio.manager;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belrovio.R;
import com.belrovio.util.Gcj2WgsUtils;
import com.belrovio.util.JsonUtils;

import java.io.InputStream;
import java.util.Scanner;

/**
 * 定位：设备的位置（系统 LocationManager，先取最近一次的位置，没有则等一次新位置），坐标转为 GCJ-02；
 * 省、市、区、街道取已知地点（res/raw/groupbuy_places.json）中最近的一个。
 * 没有定位权限、定位服务关闭或超时未定到位置时回调 0, 0。
 */
public class LocationManager {

    private static final long TIMEOUT = 15000L;
    private static final String[] PROVIDERS = {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};

    private static LocationManager instance;
    private Place[] places;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public interface LocationListener {
        void onLocationResult(double latitude, double longitude, String province, String city, String district, String street);
    }

    /**
     * 回调在主线程，每次定位只回调一次
     */
    public void startLocation(Context context, final LocationListener listener) {
        // Only the application context is kept while waiting, so a closed page is not held.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        PermissionManager permissions = PermissionManager.getInstance(appContext);
        // Either precise or approximate permission is enough.
        if (!permissions.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                && !permissions.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            // Posted, not called directly, so the listener always runs on the main thread and
            // after this method returns.
            handler.post(() -> report(appContext, null, listener));
            return;
        }
        final android.location.LocationManager system = (android.location.LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried before network. A cached fix is reported as it is, however old.
            for (String provider : PROVIDERS) {
                final Location last = system.getLastKnownLocation(provider);
                if (last != null) {
                    handler.post(() -> report(appContext, last, listener));
                    return;
                }
            }
            // A holder, because the update listener needs the timeout, which is made after it.
            final Runnable[] timeout = new Runnable[1];
            final android.location.LocationListener update = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // One removeUpdates stops both providers. Removing the timeout keeps the fix
                    // to a single callback.
                    system.removeUpdates(this);
                    handler.removeCallbacks(timeout[0]);
                    report(appContext, location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            timeout[0] = () -> {
                // Stopping updates here keeps a late fix from calling back a second time.
                system.removeUpdates(update);
                report(appContext, null, listener);
            };
            // Stays false when both providers are off; the timeout then runs at once and reports
            // 0, 0.
            boolean requested = false;
            for (String provider : PROVIDERS) {
                if (system.isProviderEnabled(provider)) {
                    system.requestLocationUpdates(provider, 0L, 0f, update, Looper.getMainLooper());
                    requested = true;
                }
            }
            // 定位服务全部关闭时不必等待
            handler.postDelayed(timeout[0], requested ? TIMEOUT : 0L);
        } catch (SecurityException | IllegalArgumentException e) {
            // A permission revoked meanwhile or an unknown provider ends as 0, 0 instead of
            // throwing.
            handler.post(() -> report(appContext, null, listener));
        }
    }

    /**
     * If Gcj2WgsUtils gives lat - d for a latitude lat, the result is 2·lat - (lat - d) = lat + d.
     */
    private void report(Context context, Location location, LocationListener listener) {
        if (location == null) {
            listener.onLocationResult(0, 0, null, null, null, null);
            return;
        }
        // WGS-84 转 GCJ-02：与 GCJ-02 转 WGS-84 的偏移相同、方向相反
        double lat = 2 * location.getLatitude() - Gcj2WgsUtils.wgsLatitude(location.getLatitude(), location.getLongitude());
        double lng = 2 * location.getLongitude() - Gcj2WgsUtils.wgsLongitude(location.getLatitude(), location.getLongitude());
        Place place = nearestPlace(context, lat, lng);
        listener.onLocationResult(lat, lng, place.province, place.city, place.district, place.street);
    }

    private Place nearestPlace(Context context, double lat, double lng) {
        if (places == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.groupbuy_places);
                 Scanner scanner = new Scanner(in, "UTF-8")) {
                // Read once and cached for later calls. "\A" makes the whole file one token.
                places = JsonUtils.fromJson(scanner.useDelimiter("\\A").next(), Place[].class);
            } catch (java.io.IOException e) {
                places = new Place[0];
            }
        }
        // With no known places the empty Place is returned, and all four names come back null.
        Place nearest = new Place();
        double best = Double.MAX_VALUE;
        // Longitude degrees shrink with latitude. At 60°, cos is 0.5, so 1° of longitude counts
        // like 0.5° of latitude.
        double cosLat = Math.cos(Math.toRadians(lat));
        for (Place place : places) {
            double dLat = place.lat - lat;
            double dLng = (place.lng - lng) * cosLat;
            // Squared distance is enough for comparison, so no square root is taken.
            double distance = dLat * dLat + dLng * dLng;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }

    private static class Place {
        String province;
        String city;
        String district;
        String street;
        double lat;
        double lng;
    }
}
