// Stand-in of the app's backend for local runs and tests: the commodity categories and lists.
// Goods come from stubs/data/goods.json (CommodityInfoBean fields, plus the seed-only cate_id, the
// deal lists a commodity is in ("tags") and its nightly slot), categories from categories.json.
package com.velrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoodsHandlers {

    private static final int PAGE_SIZE = 10;
    /** The deal list that commodityClassifyCommodityList's type asks for; other types: the whole category. */
    private static final String[] DEAL_TYPES = {null, null, "taoqianggou", "juhuasuan"};
    private static final double PINKAGE_PRICE = 9.9;

    private final List<JsonObject> goods = new ArrayList<>();
    private final JsonArray categories;

    GoodsHandlers(BackendServer server) {
        for (JsonElement element : server.readData("goods.json").getAsJsonArray()) {
            goods.add(element.getAsJsonObject());
        }
        categories = server.readData("categories.json").getAsJsonObject().getAsJsonArray("list");
        server.handle("commodityClassify", this::commodityClassify);
        server.handle("commodityClassifyCommodityList", this::commodityClassifyCommodityList);
        server.handle("nightlyGoodsList", this::nightlyGoodsList);
        server.handle("getCate99", this::getCate99);
        server.handle("getGoods99", this::getGoods99);
    }

    private JsonObject commodityClassify(BackendServer.Request request) {
        JsonObject json = BackendServer.ok("");
        json.add("list", categories.deepCopy());
        return json;
    }

    private JsonObject commodityClassifyCommodityList(BackendServer.Request request) {
        String cateId = request.param("id");
        int type = request.intParam("type", 0);
        String deal = type >= 0 && type < DEAL_TYPES.length ? DEAL_TYPES[type] : null;
        return page(select(item -> (cateId.isEmpty() || cateId.equals(string(item, "cate_id")))
                && (deal == null || item.has("tags") && item.getAsJsonArray("tags").contains(new JsonPrimitive(deal)))), request);
    }

    /** Type 0: today's slots by start hour; otherwise the slots of past days, the latest first. */
    private JsonObject nightlyGoodsList(BackendServer.Request request) {
        boolean today = request.intParam("type", 0) == 0;
        List<JsonObject> list = select(item -> item.has("nightly") && (nightly(item, "day") == 0) == today);
        list.sort(Comparator.comparingInt((JsonObject item) -> -nightly(item, "day")).thenComparingInt(item -> nightly(item, "start_hour")));
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        List<JsonObject> timed = new ArrayList<>();
        for (JsonObject item : list) {
            JsonObject copy = item.deepCopy();
            long day = midnight + nightly(item, "day") * 86400L;
            copy.addProperty("coupon_start_time", String.valueOf(day + nightly(item, "start_hour") * 3600L));
            copy.addProperty("coupon_end_time", String.valueOf(day + nightly(item, "end_hour") * 3600L));
            timed.add(copy);
        }
        return page(timed, request);
    }

    /** 精选 (all 9.9 goods), then each category that holds 9.9 goods. */
    private JsonObject getCate99(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        list.add(cate99(0, "精选"));
        for (JsonElement element : categories) {
            String id = string(element.getAsJsonObject(), "id");
            if (!select(item -> isPinkage(item) && id.equals(string(item, "cate_id"))).isEmpty()) {
                list.add(cate99(Integer.parseInt(id), string(element.getAsJsonObject(), "name")));
            }
        }
        JsonObject json = BackendServer.ok("");
        json.add("list", list);
        return json;
    }

    private JsonObject getGoods99(BackendServer.Request request) {
        int cateId = request.intParam("cat_id", 0);
        return page(select(item -> isPinkage(item) && (cateId == 0 || String.valueOf(cateId).equals(string(item, "cate_id")))), request);
    }

    /** The goods that pass the filter, in seed order. */
    List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : goods) {
            if (filter.test(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * One page (page, page_size) of the list; with an origin_id that is in the list, the page
     * continues right after that commodity. has_more 1 while goods follow.
     */
    JsonObject page(List<JsonObject> list, BackendServer.Request request) {
        int size = Math.max(1, request.intParam("page_size", PAGE_SIZE));
        int from = (Math.max(1, request.intParam("page", 1)) - 1) * size;
        String originId = request.param("origin_id");
        for (int i = 0; i < list.size() && !originId.isEmpty(); i++) {
            if (originId.equals(string(list.get(i), "origin_id"))) {
                from = i + 1;
                break;
            }
        }
        int to = Math.min(list.size(), from + size);
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject commodity = list.get(i).deepCopy();
            commodity.remove("cate_id");
            commodity.remove("tags");
            commodity.remove("nightly");
            page.add(commodity);
        }
        JsonObject json = BackendServer.ok("");
        json.add("list", page);
        json.addProperty("has_more", to < list.size() ? 1 : 0);
        return json;
    }

    private static boolean isPinkage(JsonObject item) {
        return Double.parseDouble(string(item, "final_price")) <= PINKAGE_PRICE;
    }

    private static int nightly(JsonObject item, String name) {
        return item.getAsJsonObject("nightly").get(name).getAsInt();
    }

    private static String string(JsonObject item, String name) {
        return item.has(name) ? item.get(name).getAsString() : "";
    }

    private static JsonObject cate99(int id, String name) {
        JsonObject cate = new JsonObject();
        cate.addProperty("cate_id", id);
        cate.addProperty("cate_name", name);
        return cate;
    }
}
