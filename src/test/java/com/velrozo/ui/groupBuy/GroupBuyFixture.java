package com.velrozo.ui.groupBuy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.belrovio.config.CommonConstants;
import com.belrovio.manager.SPManager;
import com.belrovio.util.Gcj2WgsUtils;
import com.velrozo.TestBackend;

import org.robolectric.RuntimeEnvironment;

/**
 * State the group-buy tests start from: no saved location, the cities cached as the app caches
 * them at start, and a device that can be located.
 */
public final class GroupBuyFixture {

    /**
     * Static helpers only.
     */
    private GroupBuyFixture() {
    }

    /**
     * These are static fields, so a location set by one test would carry into the next unless
     * cleared.
     */
    public static void forgetLocation() {
        CommonConstants.MeituanLocation.province = null;
        CommonConstants.MeituanLocation.city = null;
        CommonConstants.MeituanLocation.cityId = null;
        CommonConstants.MeituanLocation.district = null;
        CommonConstants.MeituanLocation.address = null;
        CommonConstants.MeituanLocation.latitude = 0;
        CommonConstants.MeituanLocation.longitude = 0;
    }

    /** As the home page does at start: the province/city list from the backend into the cache. */
    public static void cacheCities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Zeroes the stored cache time before updating, so the update does not depend on a time
        // left by an earlier test.
        SPManager.getInstance().putLong("key_meituan_citys_time", 0L);
        MeituanUtils.updateCityListCache(app);
        // The update is asynchronous; the wait ends once at least one province is cached.
        TestBackend.waitFor(() -> !MeituanUtils.getCachedProvinceCityList(app).getList().isEmpty());
    }

    /** Location allowed, and the device's last fix at this GCJ-02 point (given to it in WGS-84). */
    public static void deviceAt(double gcjLatitude, double gcjLongitude) {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the fix is set, so the page can read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The caller gives GCJ-02 and the device reports WGS-84. Converting back on the page side
        // lands a few metres off.
        location.setLatitude(Gcj2WgsUtils.wgsLatitude(gcjLatitude, gcjLongitude));
        location.setLongitude(Gcj2WgsUtils.wgsLongitude(gcjLatitude, gcjLongitude));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
