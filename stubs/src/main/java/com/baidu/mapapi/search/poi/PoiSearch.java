// Replacement of the map SDK's POI search (no registry serves it), written from its caller: finds
// the places of a city whose name or address holds the keyword, in the data file poi.json (a
// class path resource, else the file named by the system property "poi.data", by default
// stubs/data/poi.json), and answers one page of them to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {

    private static List<Place> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        // Filters on the calling thread, where the SDK searches in the background. A missing data
        // file throws here instead of reaching the listener.
        final PoiResult result = search(option);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static PoiResult search(PoiCitySearchOption option) {
        String city = cityName(option.city);
        String keyword = option.keyword == null ? "" : option.keyword;
        boolean cityKnown = false;
        List<PoiInfo> hits = new ArrayList<>();
        for (Place place : places()) {
            if (city.isEmpty() || !city.equals(cityName(place.city))) {
                continue;
            }
            cityKnown = true;
            if (place.name.contains(keyword) || place.address.contains(keyword)) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = place.address;
                info.city = place.city;
                info.location = new LatLng(place.lat, place.lng);
                hits.add(info);
            }
        }
        if (!cityKnown) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        int from = Math.min(hits.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(hits.size(), from + option.pageCapacity);
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<>(hits.subList(from, to)));
    }

    // "北京" and "北京市" name the same city.
    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            InputStream in = PoiSearch.class.getResourceAsStream("/poi.json");
            try {
                if (in == null) {
                    in = new FileInputStream(System.getProperty("poi.data", "stubs/data/poi.json"));
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    places = Arrays.asList(new Gson().fromJson(reader, Place[].class));
                }
            } catch (IOException e) {
                throw new IllegalStateException("POI data not found: poi.json", e);
            }
        }
        return places;
    }

    private static class Place {
        String name;
        String address;
        String city;
        double lat;
        double lng;
    }
}
