package com.belrovio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import org.robolectric.RuntimeEnvironment;
import com.velrozo.util.LevelUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesUtilsTest {

    @Test
    public void gcjPointInBeijingMovesToWgs() {
        double lat = 39.908692, lng = 116.397477;
        double wgsLat = Gcj2WgsUtils.wgsLatitude(lat, lng);
        double wgsLng = Gcj2WgsUtils.wgsLongitude(lat, lng);
        // The expected shift is about 0.0014 degrees in latitude and 0.0062 in longitude; 0.0002
        // degrees is roughly 20 m.
        assertEquals(39.907296, wgsLat, 0.0002);
        assertEquals(116.391234, wgsLng, 0.0002);
    }

    @Test
    public void locationCheckFollowsTheSetting() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the LOCATION_MODE setting is changed between the two checks, so the result follows
        // it alone.
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(Gcj2WgsUtils.isLocationEnabled(context));
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(Gcj2WgsUtils.isLocationEnabled(context));
    }

    @Test
    public void rexUtilsAcceptAndReject() {
        // Five characters pass, four fail, and so do 31 characters and null.
        assertTrue(RexUtils.isValidLength("abcde"));
        assertFalse(RexUtils.isValidLength("abcd"));
        assertFalse(RexUtils.isValidLength("0123456789012345678901234567890"));
        assertFalse(RexUtils.isValidLength(null));
        assertTrue(RexUtils.isAlphanumericChinese("店铺Shop01"));
        // A space fails, and so does the empty string, even though it has no bad character.
        assertFalse(RexUtils.isAlphanumericChinese("shop 01"));
        assertFalse(RexUtils.isAlphanumericChinese(""));
    }

    public static class Shop {
        String name;
        Integer level;

        Shop(String name, Integer level) {
            this.name = name;
            this.level = level;
        }
    }

    @Test
    public void compareObjectsListsTheChangedFields() {
        assertTrue(CompareObjUtil.compareObjects(new Shop("a", 1), new Shop("a", 1)).isEmpty());
        List<CompareObjUtil.Comparison> changes = CompareObjUtil.compareObjects(new Shop("a", 1), new Shop("a", 2));
        assertEquals(1, changes.size());
        assertEquals("level", changes.get(0).getName2());
        assertEquals(1, changes.get(0).getOldValue());
        assertEquals(2, changes.get(0).getNewValue());
        // Empty string to "b" and null to 3 both count as changes.
        assertEquals(2, CompareObjUtil.compareObjects(new Shop("", null), new Shop("b", 3)).size());
        // A null or a different type yields an empty list, not an exception.
        assertTrue(CompareObjUtil.compareObjects(new Shop("a", 1), null).isEmpty());
        assertTrue(CompareObjUtil.compareObjects(new Shop("a", 1), "other").isEmpty());
    }

    @Test
    public void levelNamesAndOperator() {
        assertEquals("普通会员", LevelUtils.getLevelName("0"));
        assertEquals("代理商", LevelUtils.getLevelName("1"));
        assertEquals("运营商", LevelUtils.getLevelName(2));
        // "-1" and the empty string get the same name as "0", but 3 gives an empty string.
        assertEquals("普通会员", LevelUtils.getLevelName("-1"));
        assertEquals("普通会员", LevelUtils.getLevelName(""));
        assertEquals("", LevelUtils.getLevelName(3));
        // Of the levels tested, 2 counts as operator and 1 does not.
        assertTrue(LevelUtils.isOperator(2));
        assertFalse(LevelUtils.isOperator(1));
    }
}
