// Stand-in of the app's backend for local runs and tests: brand choice (brands by category with
// their goods, a brand's page), the flash sale (today's sessions around the current hour and their
// goods with the share sold) and the Vipshop channels. Seed data: stubs/data/brandchoice_*.json;
// the goods of brands and sessions are those of goods.json, the categories those of categories.json.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BrandChoiceHandlers {

    private static final int PAGE_SIZE = 10;
    /** Brands (with their goods) per page of getBrandChoiceTypeList. */
    private static final int BRAND_PAGE_SIZE = 5;
    /** Sessions listed: the running one and up to two on each side. */
    private static final int SESSION_COUNT = 5;

    private final List<JsonObject> brands = new ArrayList<>();
    private final Map<String, JsonObject> goods = new HashMap<>();
    private final JsonArray categories;
    private final JsonObject flashSale;
    private final List<JsonObject> vipGoods = new ArrayList<>();
    private int requestIds;

    BrandChoiceHandlers(BackendServer server) {
        for (JsonElement brand : server.readData("brandchoice_brands.json").getAsJsonArray()) {
            brands.add(brand.getAsJsonObject());
        }
        for (JsonElement item : server.readData("goods.json").getAsJsonArray()) {
            JsonObject commodity = item.getAsJsonObject().deepCopy();
            commodity.remove("cate_id");
            commodity.remove("tags");
            commodity.remove("nightly");
            goods.put(commodity.get("origin_id").getAsString(), commodity);
        }
        categories = server.readData("categories.json").getAsJsonObject().getAsJsonArray("list");
        flashSale = server.readData("brandchoice_flashsale.json").getAsJsonObject();
        for (JsonElement item : server.readData("brandchoice_vipshop.json").getAsJsonArray()) {
            vipGoods.add(item.getAsJsonObject());
        }
        server.handle("getBrandChoiceType", this::brandChoiceType);
        server.handle("getBrandChoiceTypeList", this::brandChoiceTypeList);
        server.handle("getBrandChoiceTypeDetail", this::brandChoiceTypeDetail);
        server.handle("getflashSaleTimeList", request -> flashSaleTimeList());
        server.handle("getflashSaleList", this::flashSaleList);
        server.handle("commodityVipList", this::commodityVipList);
    }

    /** The brands of a category (all for an empty type_id): id, name, logo. */
    private JsonObject brandChoiceType(BackendServer.Request request) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject brand : brandsOf(request.param("type_id"))) {
            JsonObject row = new JsonObject();
            row.add("id", brand.get("id"));
            row.add("fq_brand_name", brand.get("fq_brand_name"));
            row.addProperty("inside_logo", logo(brand, "_s"));
            list.add(row);
        }
        return withRequestId(page(list, request, request.intParam("page_size", PAGE_SIZE)), request);
    }

    /** The brands of a category with their goods, and the categories that hold brands. */
    private JsonObject brandChoiceTypeList(BackendServer.Request request) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject brand : brandsOf(request.param("type_id"))) {
            JsonObject row = brand(brand, "item");
            row.addProperty("brandcat", cateName(brand.get("cate_id").getAsString()));
            list.add(row);
        }
        JsonObject json = withRequestId(page(list, request, BRAND_PAGE_SIZE), request);
        JsonArray cates = new JsonArray();
        for (JsonElement element : categories) {
            String id = element.getAsJsonObject().get("id").getAsString();
            if (!brandsOf(id).isEmpty()) {
                JsonObject cate = new JsonObject();
                cate.addProperty("cate_id", id);
                cate.add("cate_name", element.getAsJsonObject().get("name"));
                cates.add(cate);
            }
        }
        json.add("cate_list", cates);
        return json;
    }

    private JsonObject brandChoiceTypeDetail(BackendServer.Request request) {
        for (JsonObject brand : brands) {
            if (brand.get("id").getAsString().equals(request.param("brand_id"))) {
                JsonObject json = BackendServer.ok("");
                for (Map.Entry<String, JsonElement> entry : brand(brand, "items").entrySet()) {
                    json.add(entry.getKey(), entry.getValue());
                }
                return json;
            }
        }
        return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "品牌不存在");
    }

    /** Today's sessions around the running one (the last started); hour_type is the start hour. */
    private JsonObject flashSaleTimeList() {
        JsonArray hours = flashSale.getAsJsonArray("hours");
        int running = runningSession();
        int from = Math.max(0, Math.min(running - SESSION_COUNT / 2, hours.size() - SESSION_COUNT));
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(hours.size(), from + SESSION_COUNT); i++) {
            int hour = hours.get(i).getAsInt();
            JsonObject session = new JsonObject();
            session.addProperty("hour_type", hour);
            session.addProperty("hour_text", String.format(Locale.ROOT, "%02d:00", hour));
            session.addProperty("show_text", i < running ? "已开抢" : i == running ? "抢购中" : "即将开始");
            session.addProperty("select", i == running ? 1 : 0);
            list.add(session);
        }
        JsonObject json = BackendServer.ok("");
        json.add("list", list);
        return json;
    }

    /**
     * The goods of the session starting at hour type_id, each with the pieces and share sold
     * (grab_type 1: to come, 2: sold out, 3: on sale).
     */
    private JsonObject flashSaleList(BackendServer.Request request) {
        JsonArray hours = flashSale.getAsJsonArray("hours");
        int session = -1;
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).getAsString().equals(request.param("type_id"))) {
                session = i;
            }
        }
        if (session < 0) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "场次不存在");
        }
        boolean started = session <= runningSession();
        JsonArray seed = flashSale.getAsJsonArray("goods");
        List<JsonElement> list = new ArrayList<>();
        for (int i = 0; i < seed.size(); i++) {
            JsonObject sale = seed.get((session * 2 + i) % seed.size()).getAsJsonObject();
            JsonObject commodity = goods.get(sale.get("origin_id").getAsString()).deepCopy();
            float rate = started ? sale.get("rate").getAsFloat() : 0;
            commodity.addProperty("rob_rate", rate);
            commodity.addProperty("rob_num", Math.round(sale.get("stock").getAsInt() * rate / 100));
            commodity.addProperty("grab_type", !started ? 1 : rate >= 100 ? 2 : 3);
            list.add(commodity);
        }
        return page(list, request, PAGE_SIZE);
    }

    /**
     * The goods of a Vipshop channel (0: high commission, by commission rate; 1: best sellers, by
     * sales); sort 1 orders them by price, lowest first.
     */
    private JsonObject commodityVipList(BackendServer.Request request) {
        int channel = request.intParam("channel_type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : vipGoods) {
            for (JsonElement c : item.getAsJsonArray("channels")) {
                if (c.getAsInt() == channel) {
                    list.add(item);
                }
            }
        }
        Comparator<JsonObject> order = request.intParam("sort", 0) == 1 ? Comparator.comparingDouble(item -> number(item, "final_price"))
                : channel == 0 ? Comparator.comparingDouble(item -> -number(item, "brokerage_price") / number(item, "final_price"))
                : Comparator.comparingDouble(item -> -number(item, "sales_num"));
        list.sort(order);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject item : list) {
            JsonObject row = item.deepCopy();
            row.remove("channels");
            rows.add(row);
        }
        return withRequestId(page(rows, request, request.intParam("page_size", PAGE_SIZE)), request);
    }

    /** The index in hours of the session running now. */
    private int runningSession() {
        JsonArray hours = flashSale.getAsJsonArray("hours");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int running = 0;
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).getAsInt() <= hour) {
                running = i;
            }
        }
        return running;
    }

    private List<JsonObject> brandsOf(String cateId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject brand : brands) {
            if (cateId.isEmpty() || cateId.equals(brand.get("cate_id").getAsString())) {
                list.add(brand);
            }
        }
        return list;
    }

    /** A brand as the app reads it, its goods under the given key. */
    private JsonObject brand(JsonObject brand, String goodsKey) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "fq_brand_name", "tb_brand_name", "introduce"}) {
            row.add(key, brand.get(key));
        }
        row.addProperty("brand_logo", logo(brand, ""));
        row.addProperty("inside_logo", logo(brand, "_s"));
        JsonArray items = new JsonArray();
        for (JsonElement id : brand.getAsJsonArray("goods")) {
            items.add(goods.get(id.getAsString()).deepCopy());
        }
        row.add(goodsKey, items);
        return row;
    }

    private String cateName(String id) {
        for (JsonElement element : categories) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static String logo(JsonObject brand, String suffix) {
        return "https://example.com/brand/" + brand.get("id").getAsString() + suffix + ".png";
    }

    private static double number(JsonObject item, String name) {
        return Double.parseDouble(item.get(name).getAsString());
    }

    /** The request's request_id, or a new one for a first request. */
    private JsonObject withRequestId(JsonObject json, BackendServer.Request request) {
        String id = request.param("request_id");
        json.addProperty("request_id", id.isEmpty() ? "bc" + (++requestIds) : id);
        return json;
    }

    /** Page "page" (from 1) of the items, with has_more. */
    private static JsonObject page(List<JsonElement> items, BackendServer.Request request, int size) {
        int page = Math.max(1, request.intParam("page", 1));
        size = Math.max(1, size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        JsonObject json = BackendServer.ok("");
        json.add("list", list);
        json.addProperty("has_more", page * size < items.size() ? 1 : 0);
        return json;
    }
}
