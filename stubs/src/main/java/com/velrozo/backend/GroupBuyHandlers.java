// Stand-in of the app's backend for local runs and tests: the group-buy calls (provinces and
// cities, a city's categories and business districts, its shops near the location with the filters
// of the group-buy page, a shop's deals, the seckill sessions of today and tomorrow and their
// deals, the Ele.me shop types and the shops near the location, the group-buy page's modules).
// Distances are computed from the request's latitude/longitude. Seed data: stubs/data/groupbuy_*.json.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class GroupBuyHandlers {

    private static final int PAGE_SIZE = 10;
    /** Ele.me shops deliver this far (metres). */
    private static final int ELEMA_RADIUS = 10000;
    /** Seckill sessions listed: the running one and those after it. */
    private static final int SESSION_COUNT = 4;
    private static final int DEAL_MEAL = 1;

    private final JsonArray provinces;
    private final JsonArray categories;
    private final List<JsonObject> shops = new ArrayList<>();
    private final JsonObject seckill;
    private final JsonObject elema;
    private final JsonObject pageConfig;
    /** Names by id: categories, regions; and each region's district, each city's districts. */
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, String> districtOfRegion = new HashMap<>();
    private final Map<String, JsonArray> districtsOfCity = new HashMap<>();

    GroupBuyHandlers(BackendServer server) {
        provinces = server.readData("groupbuy_cities.json").getAsJsonArray();
        categories = server.readData("groupbuy_categories.json").getAsJsonArray();
        for (JsonElement shop : server.readData("groupbuy_shops.json").getAsJsonArray()) {
            shops.add(shop.getAsJsonObject());
        }
        seckill = server.readData("groupbuy_seckill.json").getAsJsonObject();
        elema = server.readData("groupbuy_elema.json").getAsJsonObject();
        pageConfig = server.readData("groupbuy_page_cfg.json").getAsJsonObject();
        for (JsonObject category : objects(categories)) {
            names.put(category.get("id").getAsString(), category.get("name").getAsString());
            for (JsonObject child : objects(category.getAsJsonArray("list"))) {
                names.put(child.get("id").getAsString(), child.get("name").getAsString());
            }
        }
        for (JsonObject province : objects(provinces)) {
            for (JsonObject city : objects(province.getAsJsonArray("list"))) {
                districtsOfCity.put(city.get("id").getAsString(), city.getAsJsonArray("districts"));
                for (JsonObject district : objects(city.getAsJsonArray("districts"))) {
                    for (JsonObject region : objects(district.getAsJsonArray("regions"))) {
                        names.put(region.get("id").getAsString(), region.get("name").getAsString());
                        districtOfRegion.put(region.get("id").getAsString(), district.get("id").getAsString());
                    }
                }
            }
        }
        server.handle("meituanGetProvinceCityList", request -> provinceCityList());
        server.handle("meituanGetCityCategoryList", this::cityCategoryList);
        server.handle("meituanGetMtBusinessDistrictList", this::businessDistrictList);
        server.handle("meituanGetTeamBuyingShopList", this::shopList);
        server.handle("meituanGetTeamBuyingShopInfo", this::shopInfo);
        server.handle("meituanGetSecKillSession", request -> secKillSessions());
        server.handle("meituanGetSecKillList", this::secKillList);
        server.handle("elemaShopType", request -> withArray("list", elema.getAsJsonArray("types")));
        server.handle("elemaShopList", this::elemaShopList);
        server.handle("customAppcfg", this::pageConfig);
    }

    private JsonObject provinceCityList() {
        JsonArray list = new JsonArray();
        for (JsonObject province : objects(provinces)) {
            JsonObject copy = province.deepCopy();
            for (JsonObject city : objects(copy.getAsJsonArray("list"))) {
                city.remove("districts");
            }
            list.add(copy);
        }
        return withArray("list", list);
    }

    /** cat0_id "0": the top categories that have shops in the city; else the children of cat0_id there. */
    private JsonObject cityCategoryList(BackendServer.Request request) {
        String cityId = request.param("city_id");
        String parent = request.param("cat0_id");
        JsonArray list = new JsonArray();
        for (JsonObject category : objects(categories)) {
            String id = category.get("id").getAsString();
            if ("0".equals(parent) || parent.isEmpty()) {
                if (hasShop(cityId, "cat0_id", id)) {
                    list.add(pair(id, category.get("name").getAsString()));
                }
            } else if (id.equals(parent)) {
                for (JsonObject child : objects(category.getAsJsonArray("list"))) {
                    if (hasShop(cityId, "cat1_id", child.get("id").getAsString())) {
                        list.add(pair(child.get("id").getAsString(), child.get("name").getAsString()));
                    }
                }
            }
        }
        if (list.size() == 0 && ("0".equals(parent) || parent.isEmpty())) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "当前城市暂未开通团购");
        }
        return withArray("list", list);
    }

    private boolean hasShop(String cityId, String field, String value) {
        for (JsonObject shop : shops) {
            if (shop.get("city_id").getAsString().equals(cityId) && shop.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject businessDistrictList(BackendServer.Request request) {
        JsonArray districts = districtsOfCity.get(request.param("city_id"));
        JsonArray infos = new JsonArray();
        JsonObject regions = new JsonObject();
        for (JsonObject district : objects(districts == null ? new JsonArray() : districts)) {
            String id = district.get("id").getAsString();
            infos.add(pair(id, district.get("name").getAsString()));
            JsonArray regionList = new JsonArray();
            for (JsonObject region : objects(district.getAsJsonArray("regions"))) {
                regionList.add(pair(region.get("id").getAsString(), region.get("name").getAsString()));
            }
            regions.add(id, regionList);
        }
        JsonObject answer = withArray("district_infos", infos);
        answer.add("district_to_region_maps", regions);
        return answer;
    }

    /**
     * The city's shops of cat0_id that pass the filters, nearest first (sort_type 11: biggest saving
     * first), one page; each with its best deal among those the filters let through.
     */
    private JsonObject shopList(BackendServer.Request request) {
        double lat = doubleParam(request, "latitude");
        double lng = doubleParam(request, "longitude");
        String cat1 = request.param("cat1_id");
        String region = request.param("region_id");
        double radius = doubleParam(request, "radii");
        String keyword = request.param("key_words");
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, JsonObject> bestDeal = new HashMap<>();
        for (JsonObject shop : shops) {
            String regionId = shop.get("region_id").getAsString();
            if (!shop.get("city_id").getAsString().equals(request.param("city_id"))
                    || !shop.get("cat0_id").getAsString().equals(request.param("cat0_id"))
                    || !cat1.isEmpty() && !shop.get("cat1_id").getAsString().equals(cat1)
                    || !region.isEmpty() && !region.equals(regionId) && !region.equals(districtOfRegion.get(regionId))
                    || radius > 0 && distance(lat, lng, shop) > radius) {
                continue;
            }
            JsonObject best = null;
            for (JsonObject deal : objects(shop.getAsJsonArray("deals"))) {
                if (dealMatches(deal, request) && (keyword.isEmpty() || shop.get("shop_name").getAsString().contains(keyword)
                        || deal.get("title").getAsString().contains(keyword)) && (best == null || saving(deal) > saving(best))) {
                    best = deal;
                }
            }
            if (best != null) {
                found.add(shop);
                bestDeal.put(shop, best);
            }
        }
        if ("11".equals(request.param("sort_type"))) {
            found.sort(Comparator.comparingDouble(shop -> -saving(bestDeal.get(shop))));
        } else {
            found.sort(Comparator.comparingDouble(shop -> distance(lat, lng, shop)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : page(found, request.intParam("page", 1))) {
            JsonObject item = shopSummary(shop, lat, lng);
            item.addProperty("shop_pic", "");
            item.addProperty("deal_title", bestDeal.get(shop).get("title").getAsString());
            item.addProperty("deal_price", bestDeal.get(shop).get("price").getAsString());
            list.add(item);
        }
        return withArray("list", list);
    }

    /** deal_type 1 set meals, 2 coupons, empty both; lower / upper bound the price. */
    private static boolean dealMatches(JsonObject deal, BackendServer.Request request) {
        double price = deal.get("price").getAsDouble();
        String type = request.param("deal_type");
        return (type.isEmpty() || type.equals(deal.get("type").getAsString()))
                && (request.param("lower").isEmpty() || price >= doubleParam(request, "lower"))
                && (request.param("upper").isEmpty() || price <= doubleParam(request, "upper"));
    }

    private static double saving(JsonObject deal) {
        return deal.get("original_price").getAsDouble() - deal.get("price").getAsDouble();
    }

    private JsonObject shopSummary(JsonObject shop, double lat, double lng) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"shop_id", "cat0_id", "shop_name", "shop_power"}) {
            item.add(field, shop.get(field));
        }
        item.addProperty("cate_name", names.get(shop.get("cat1_id").getAsString()));
        item.addProperty("region_name", names.get(shop.get("region_id").getAsString()));
        item.addProperty("distance_to_show", distanceText(distance(lat, lng, shop)));
        return item;
    }

    private JsonObject shopInfo(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops) {
            if (!shop.get("shop_id").getAsString().equals(request.param("shop_id"))) {
                continue;
            }
            JsonObject info = shopSummary(shop, doubleParam(request, "latitude"), doubleParam(request, "longitude"));
            info.add("address", shop.get("address"));
            info.addProperty("share_h5", "https://h5.velrozo.local/meituan/shop/" + shop.get("shop_id").getAsString());
            JsonArray coupons = new JsonArray();
            JsonArray meals = new JsonArray();
            for (JsonObject deal : objects(shop.getAsJsonArray("deals"))) {
                JsonObject copy = deal.deepCopy();
                copy.addProperty("url", info.get("share_h5").getAsString() + "?deal=" + deal.get("title").getAsString());
                if (deal.get("type").getAsInt() == DEAL_MEAL) {
                    copy.addProperty("pic", "");
                    meals.add(copy);
                } else {
                    coupons.add(copy);
                }
            }
            JsonObject details = new JsonObject();
            details.add("shop_info", info);
            details.add("coupon_info", coupons);
            details.add("package_info", meals);
            list.add(details);
        }
        return withArray("list", list);
    }

    /** The session running now and the ones after it (today's, then tomorrow's); timestamps in seconds. */
    private JsonObject secKillSessions() {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (int day = 0; day < 2 && list.size() < SESSION_COUNT; day++) {
            for (JsonObject session : objects(seckill.getAsJsonArray("sessions"))) {
                Calendar start = dayStart(day);
                start.set(Calendar.HOUR_OF_DAY, session.get("start").getAsInt());
                long end = start.getTimeInMillis() / 1000 + (session.get("end").getAsInt() - session.get("start").getAsInt()) * 3600L;
                if (end <= now || list.size() >= SESSION_COUNT) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("show_id", String.format(Locale.ROOT, "%1$tY%1$tm%1$td%1$tH", start));
                item.addProperty("start_time_timestamp", start.getTimeInMillis() / 1000);
                item.addProperty("end_time_timestamp", end);
                list.add(item);
            }
        }
        return withArray("list", list);
    }

    private static Calendar dayStart(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The deals of the session (show_id ends with its start hour) at shops of the city, nearest first. */
    private JsonObject secKillList(BackendServer.Request request) {
        String showId = request.param("show_id");
        if (showId.length() < 2) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5007, "场次不存在");
        }
        int hour = Integer.parseInt(showId.substring(showId.length() - 2));
        double lat = doubleParam(request, "latitude");
        double lng = doubleParam(request, "longitude");
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, JsonObject> shopOf = new HashMap<>();
        for (JsonObject deal : objects(seckill.getAsJsonArray("deals"))) {
            JsonObject shop = shop(deal.get("shop_id").getAsString());
            if (shop != null && shop.get("city_id").getAsString().equals(request.param("city_id")) && deal.getAsJsonArray("hours").contains(new JsonPrimitive(hour))) {
                found.add(deal);
                shopOf.put(deal, shop);
            }
        }
        found.sort(Comparator.comparingDouble(deal -> distance(lat, lng, shopOf.get(deal))));
        JsonArray list = new JsonArray();
        for (JsonObject deal : page(found, request.intParam("page", 1))) {
            JsonObject item = deal.deepCopy();
            item.remove("hours");
            item.add("cat0_id", shopOf.get(deal).get("cat0_id"));
            item.addProperty("pic", "");
            list.add(item);
        }
        return withArray("list", list);
    }

    private JsonObject shop(String shopId) {
        for (JsonObject shop : shops) {
            if (shop.get("shop_id").getAsString().equals(shopId)) {
                return shop;
            }
        }
        return null;
    }

    /**
     * The Ele.me shops of material_id within delivery range, nearest first, page by page_size;
     * request_id names the listing (a new one when the request has none).
     */
    private JsonObject elemaShopList(BackendServer.Request request) {
        double lat = doubleParam(request, "latitude");
        double lng = doubleParam(request, "longitude");
        String keyword = request.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : objects(elema.getAsJsonArray("shops"))) {
            if (shop.getAsJsonArray("materials").contains(new JsonPrimitive(request.param("material_id")))
                    && distance(lat, lng, shop) <= ELEMA_RADIUS && shop.get("usable_shop_name").getAsString().contains(keyword)) {
                found.add(shop);
            }
        }
        found.sort(Comparator.comparingDouble(shop -> distance(lat, lng, shop)));
        int size = Math.max(1, request.intParam("page_size", PAGE_SIZE));
        int from = Math.min(found.size(), (Math.max(1, request.intParam("page", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject shop : found.subList(from, Math.min(found.size(), from + size))) {
            JsonObject item = shop.deepCopy();
            item.remove("materials");
            item.remove("lat");
            item.remove("lng");
            item.addProperty("distance", distanceText(distance(lat, lng, shop)));
            item.addProperty("pict_url", "");
            item.addProperty("url", "https://h5.velrozo.local/elema/shop?name=" + shop.get("usable_shop_name").getAsString());
            list.add(item);
        }
        JsonObject answer = withArray("list", list);
        answer.addProperty("total", found.size());
        String requestId = request.param("request_id");
        answer.addProperty("request_id", requestId.isEmpty() ? UUID.randomUUID().toString() : requestId);
        return answer;
    }

    /** The modules of the page; hasdata 0 when the app's hash is already the current one. */
    private JsonObject pageConfig(BackendServer.Request request) {
        JsonArray index = pageConfig.getAsJsonArray(request.param("page"));
        if (index == null) {
            index = new JsonArray();
        }
        String hash = md5(index.toString());
        JsonObject answer = BackendServer.ok("");
        answer.addProperty("hash", hash);
        answer.addProperty("hasdata", hash.equals(request.param("hash")) ? 0 : 1);
        answer.add("index", index);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Helpers

    private static List<JsonObject> page(List<JsonObject> list, int page) {
        int from = Math.min(list.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** Metres between the point and the place's lat/lng (haversine). */
    private static double distance(double lat, double lng, JsonObject place) {
        double dLat = Math.toRadians(place.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(place.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(place.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    private static double doubleParam(BackendServer.Request request, String name) {
        try {
            return Double.parseDouble(request.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject pair(String id, String name) {
        JsonObject pair = new JsonObject();
        pair.addProperty("id", id);
        pair.addProperty("name", name);
        return pair;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject withArray(String name, JsonArray array) {
        JsonObject answer = BackendServer.ok("");
        answer.add(name, array);
        return answer;
    }
}
