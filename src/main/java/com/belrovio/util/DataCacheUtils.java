package com.belrovio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of entities as JSON, one list per element class (key: the class name without its
 * package, e.g. "SplashADEntity" or "DouQuanBean$ListBean").
 */
public class DataCacheUtils {

    /**
     * All lists share this one preferences file, each under its own key.
     */
    private static final String PREFS_NAME = "data_cache";

    /**
     * An empty list has no element to name its key, so it is not saved.
     */
    public static void saveCache(Context context, List<?> list) {
        // The key comes from the first element's runtime class, so a list of a subclass is filed
        // under the subclass's name and must be read with that class.
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            saveCache(context, list, keyOf(list.get(0).getClass()));
        }
    }

    public static void saveCache(Context context, List<?> list, String key) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        prefs(context).edit().putString(key, JsonUtils.toJson(list)).apply();
    }

    /**
     * The cached list, or an empty one when nothing is cached.
     */
    public static <T> ArrayList<T> readCache(Context context, Class<T> clazz) {
        String json = prefs(context).getString(keyOf(clazz), null);
        ArrayList<T> list = JsonUtils.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static void deleteList(Context context, Class<?> clazz) {
        prefs(context).edit().remove(keyOf(clazz)).apply();
    }

    private static String keyOf(Class<?> clazz) {
        String name = clazz.getName();
        // Only the package is cut, so classes of the same name in different packages share one
        // entry.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
