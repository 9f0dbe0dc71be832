// Stand-in of the app's backend for local runs and tests: the calls of the home page and its feeds
// (page config and sections, broadcast, hot recommendations and their articles, plate/category
// goods, hot lists, limited-time rounds, the Douyin feed, films, materials, goods search, splash,
// activity dialogs, short links, image-search link, DIY text). Seed data: stubs/data/home_config.json,
// home_goods.json and home_content.json; read counts, image-search counts and DIY texts live in memory.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeHandlers {

    private static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final JsonObject config;
    private final JsonObject content;
    private final JsonObject catalog;
    private final Map<String, JsonObject> goodsById = new HashMap<>();
    private final Map<String, Integer> readTimes = new HashMap<>();
    private final Map<Object, Integer> imageSearches = new HashMap<>();

    HomeHandlers(BackendServer server) {
        this.server = server;
        config = server.readData("home_config.json").getAsJsonObject();
        content = server.readData("home_content.json").getAsJsonObject();
        catalog = server.readData("home_goods.json").getAsJsonObject();
        for (JsonElement goods : catalog.getAsJsonArray("goods")) {
            goodsById.put(goods.getAsJsonObject().get("origin_id").getAsString(), goods.getAsJsonObject());
        }
        for (JsonElement article : content.getAsJsonArray("articles")) {
            JsonObject a = article.getAsJsonObject();
            readTimes.put(a.get("id").getAsString(), a.get("readtimes").getAsInt());
        }
        server.handle("homePageConfig", r -> hashed(r, "index", config.getAsJsonArray("index")));
        server.handle("appConfig", r -> hashed(r, null, config.getAsJsonObject("app")));
        server.handle("slideCategory", r -> hashed(r, "list", config.getAsJsonArray("slide_category")));
        server.handle("homeBroadcast", this::homeBroadcast);
        server.handle("getSuperAdList", this::getSuperAdList);
        server.handle("getAdList", this::getAdList);
        server.handle("plateGoodsList", this::plateGoodsList);
        server.handle("commodityHotList", this::commodityHotList);
        server.handle("searchGoods", this::searchGoods);
        server.handle("getTrill", this::getTrill);
        server.handle("ddq", this::ddq);
        server.handle("cinemaFilmList", this::cinemaFilmList);
        server.handle("talentArticleDetails", this::talentArticleDetails);
        server.handle("materialType", r -> withList(BackendServer.ok(""), content.getAsJsonArray("material_types")));
        server.handle("materialList", this::materialList);
        server.handle("getSplash", r -> merge(BackendServer.ok(""), content.getAsJsonObject("splash")));
        server.handle("active", this::active);
        server.handle("restoreShortUrl", this::restoreShortUrl);
        server.handle("checkRandCode", this::checkRandCode);
        server.handle("tbSearchImgUrl", this::tbSearchImgUrl);
    }

    /**
     * A config with its hash: the data (under key, or its fields at the top when key is null) only
     * when the app's hash differs (hasdata 1).
     */
    private JsonObject hashed(BackendServer.Request request, String key, JsonElement data) {
        String hash = md5(data.toString());
        JsonObject json = BackendServer.ok("");
        boolean changed = !hash.equals(request.param("hash"));
        if (changed && key == null) {
            json = merge(json, data.getAsJsonObject());
        } else if (changed) {
            json.add(key, data);
        }
        json.addProperty("hash", hash);
        json.addProperty("hasdata", changed ? 1 : 0);
        return json;
    }

    private JsonObject homeBroadcast(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("broadcast")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = item.has("goods") ? goods(item.get("goods").getAsString()) : new JsonObject();
            row.add("broadcast_type", item.get("broadcast_type"));
            if (item.has("msg")) {
                row.add("msg", item.get("msg"));
            }
            list.add(row);
        }
        return withList(BackendServer.ok(""), list);
    }

    private JsonObject getSuperAdList(BackendServer.Request request) {
        List<JsonElement> articles = new ArrayList<>();
        int readers = 0;
        for (JsonElement element : content.getAsJsonArray("articles")) {
            JsonObject a = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "banner"}) {
                row.add(key, a.get(key));
            }
            articles.add(row);
            readers += readTimes.get(a.get("id").getAsString());
        }
        JsonObject json = page(request, articles, request.intParam("page_size", PAGE_SIZE));
        json.addProperty("buying", readers + "人在看");
        return json;
    }

    private JsonObject getAdList(BackendServer.Request request) {
        List<JsonElement> goods = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("type").getAsInt() == request.intParam("type", -1)
                    && ad.get("position").getAsInt() == request.intParam("position", -1)) {
                for (JsonElement id : ad.getAsJsonArray("goods")) {
                    goods.add(goods(id.getAsString()));
                }
            }
        }
        return page(request, goods, PAGE_SIZE);
    }

    /** Goods of a plate, or of a category (top or sub) of that id, with the plate's header. */
    private JsonObject plateGoodsList(BackendServer.Request request) {
        String id = request.param("plate_id");
        JsonObject sector = new JsonObject();
        boolean isPlate = false;
        for (JsonElement plate : catalog.getAsJsonArray("plates")) {
            if (plate.getAsJsonObject().get("id").getAsString().equals(id)) {
                sector = plate.getAsJsonObject().deepCopy();
                isPlate = true;
            }
        }
        // categories: the one tree of categories.json that commodityClassify answers
        for (JsonElement category : server.readData("categories.json").getAsJsonObject().getAsJsonArray("list")) {
            if (!isPlate && category.getAsJsonObject().get("id").getAsString().equals(id)) {
                sector.add("name", category.getAsJsonObject().get("name"));
            }
        }
        List<JsonElement> goods = new ArrayList<>();
        for (JsonObject g : goodsById.values()) {
            boolean inPlate = false;
            for (JsonElement plate : g.getAsJsonArray("plates")) {
                inPlate |= plate.getAsString().equals(id);
            }
            if (isPlate ? inPlate : g.get("cid").getAsString().equals(id) || g.get("sub_cid").getAsString().equals(id)) {
                goods.add(g.deepCopy());
            }
        }
        goods.sort(byNumber("origin_id", false));
        JsonObject json = page(request, goods, request.intParam("page_size", PAGE_SIZE));
        json.add("sector_info", sector);
        return json;
    }

    /** Rank 1: sales, 2: coupon, 3: commission, highest first; 0 (the robot's list): by id; optionally within a category. */
    private JsonObject commodityHotList(BackendServer.Request request) {
        String[] fields = {"sales_num", "coupon_price", "brokerage_price"};
        int rank = request.intParam("rank_type", 0);
        if (rank < 0 || rank > fields.length) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "未知的榜单类型：" + rank);
        }
        countForTask(request, "hot_list");
        String type = request.param("type_id");
        List<JsonElement> goods = new ArrayList<>();
        for (JsonObject g : goodsById.values()) {
            if (type.isEmpty() || g.get("cid").getAsString().equals(type)) {
                goods.add(g.deepCopy());
            }
        }
        goods.sort(rank == 0 ? byNumber("origin_id", false) : byNumber(fields[rank - 1], true));
        JsonObject json = page(request, goods, request.intParam("page_size", PAGE_SIZE));
        json.addProperty("request_id", "hot-" + rank + "-" + type);
        return json;
    }

    /** Goods whose title holds every word of the keyword, best sellers first. */
    private JsonObject searchGoods(BackendServer.Request request) {
        String keyword = request.param("keyword").toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "请输入搜索内容");
        }
        countForTask(request, "search");
        List<JsonElement> goods = new ArrayList<>();
        for (JsonObject g : goodsById.values()) {
            String title = g.get("title").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : keyword.split("\\s+")) {
                all &= title.contains(word);
            }
            if (all) {
                goods.add(g.deepCopy());
            }
        }
        goods.sort(byNumber("sales_num", true));
        return page(request, goods, request.intParam("page_size", PAGE_SIZE));
    }

    /** Notes for the logged-in user that it did today what a daily points task counts. */
    private void countForTask(BackendServer.Request request, String action) {
        UserHandlers.User user = server.users().userOf(request);
        if (user != null) {
            user.lastDone.put(action, LocalDate.now());
        }
    }

    private JsonObject getTrill(BackendServer.Request request) {
        int cat = request.intParam("cat_id", 0);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement item : content.getAsJsonArray("douyin")) {
            if (cat == 0 || item.getAsJsonObject().get("cat_id").getAsInt() == cat) {
                items.add(item);
            }
        }
        return page(request, items, PAGE_SIZE);
    }

    /**
     * Today's rounds: the last one started is running (1), earlier ones started (0), later ones
     * to come (2); the goods of the asked round (ddq_time) or of the running one.
     */
    private JsonObject ddq(BackendServer.Request request) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Calendar.getInstance().getTime());
        String now = format.format(Calendar.getInstance().getTime());
        JsonArray times = content.getAsJsonArray("ddq_rounds");
        int running = 0;
        for (int i = 0; i < times.size(); i++) {
            if ((today + " " + times.get(i).getAsString() + ":00").compareTo(now) <= 0) {
                running = i;
            }
        }
        JsonArray rounds = new JsonArray();
        int selected = running;
        for (int i = 0; i < times.size(); i++) {
            String time = today + " " + times.get(i).getAsString() + ":00";
            JsonObject round = new JsonObject();
            round.addProperty("ddqTime", time);
            round.addProperty("status", i < running ? 0 : i == running ? 1 : 2);
            rounds.add(round);
            if (time.equals(request.param("ddq_time"))) {
                selected = i;
            }
        }
        List<JsonObject> all = new ArrayList<>(goodsById.values());
        all.sort(byNumber("origin_id", false));
        JsonArray goods = new JsonArray();
        for (int i = 0; i < 6; i++) {
            goods.add(all.get((selected * 3 + i) % all.size()).deepCopy());
        }
        JsonObject json = BackendServer.ok("");
        json.add("roundsList", rounds);
        json.add("goodsList", goods);
        return json;
    }

    /** Type 0: films showing now, 1: films to come. */
    private JsonObject cinemaFilmList(BackendServer.Request request) {
        int published = request.intParam("type", 0) == 0 ? 1 : 0;
        List<JsonElement> films = new ArrayList<>();
        for (JsonElement film : content.getAsJsonArray("films")) {
            if (film.getAsJsonObject().get("is_publish").getAsInt() == published) {
                films.add(film);
            }
        }
        return page(request, films, request.intParam("page_size", PAGE_SIZE));
    }

    /** The article with its goods; each read counts. */
    private JsonObject talentArticleDetails(BackendServer.Request request) {
        String id = request.param("article_id");
        for (JsonElement element : content.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (article.get("id").getAsString().equals(id)) {
                readTimes.put(id, readTimes.get(id) + 1);
                JsonObject json = BackendServer.ok("");
                for (String key : new String[]{"article", "head_img", "talent_name"}) {
                    json.add(key, article.get(key));
                }
                json.addProperty("readtimes", readTimes.get(id) + "阅读");
                JsonArray items = new JsonArray();
                for (JsonElement goodsId : article.getAsJsonArray("items")) {
                    items.add(goods(goodsId.getAsString()));
                }
                json.add("items", items);
                return json;
            }
        }
        return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "文章不存在");
    }

    /** Materials of a type or its sub-types; hasgoods 0: without goods, 1: with goods, else both. */
    private JsonObject materialList(BackendServer.Request request) {
        String type = request.param("type_id");
        int hasgoods = request.intParam("hasgoods", 2);
        List<String> types = new ArrayList<>();
        types.add(type);
        for (JsonElement parent : content.getAsJsonArray("material_types")) {
            if (parent.getAsJsonObject().get("id").getAsString().equals(type)) {
                for (JsonElement sub : parent.getAsJsonObject().getAsJsonArray("category")) {
                    types.add(sub.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        List<JsonElement> materials = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray("materials")) {
            JsonObject material = element.getAsJsonObject().deepCopy();
            boolean withGoods = !material.get("goods").isJsonNull();
            if (types.contains(material.get("type_id").getAsString())
                    && (hasgoods == 1 ? withGoods : hasgoods != 0 || !withGoods)) {
                if (withGoods) {
                    material.add("goods", goods(material.get("goods").getAsString()));
                }
                materials.add(material);
            }
        }
        return page(request, materials, PAGE_SIZE);
    }

    private JsonObject active(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement activity : content.getAsJsonArray("activities")) {
            if (activity.getAsJsonObject().get("position").getAsInt() == request.intParam("position", -1)) {
                list.add(activity);
            }
        }
        return withList(BackendServer.ok(""), list);
    }

    /** The shop behind a scanned short link (logged-in users). */
    private JsonObject restoreShortUrl(BackendServer.Request request) {
        if (server.users().userOf(request) == null) {
            return unauthorized();
        }
        JsonElement shop = content.getAsJsonObject("short_urls").get(request.param("content"));
        if (shop == null) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "无法识别该二维码");
        }
        return merge(BackendServer.ok(""), shop.getAsJsonObject());
    }

    private JsonObject checkRandCode(BackendServer.Request request) {
        JsonElement url = content.getAsJsonObject("rand_codes").get(request.param("code"));
        if (url == null) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "口令无效或已过期");
        }
        JsonObject json = BackendServer.ok("");
        json.add("url", url);
        return json;
    }

    /** The image-search page, with how many times this user has asked for it. */
    private JsonObject tbSearchImgUrl(BackendServer.Request request) {
        UserHandlers.User user = server.users().userOf(request);
        if (user == null) {
            return unauthorized();
        }
        int num = imageSearches.getOrDefault(user, 0) + 1;
        imageSearches.put(user, num);
        JsonObject json = BackendServer.ok("");
        json.addProperty("num", num);
        json.add("url", content.get("tb_search_url"));
        return json;
    }

    private JsonObject goods(String originId) {
        JsonObject goods = goodsById.get(originId);
        return goods == null ? new JsonObject() : goods.deepCopy();
    }

    /** Page "page" (from 1) of the items, with has_more. */
    private static JsonObject page(BackendServer.Request request, List<JsonElement> items, int size) {
        int page = Math.max(1, request.intParam("page", 1));
        size = Math.max(1, size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        JsonObject json = withList(BackendServer.ok(""), list);
        json.addProperty("has_more", page * size < items.size() ? 1 : 0);
        return json;
    }

    private static Comparator<JsonElement> byNumber(String field, boolean descending) {
        Comparator<JsonElement> comparator = Comparator.comparingDouble(e -> e.getAsJsonObject().get(field).getAsDouble());
        return descending ? comparator.reversed() : comparator;
    }

    private static JsonObject withList(JsonObject json, JsonArray list) {
        json.add("list", list);
        return json;
    }

    private static JsonObject merge(JsonObject json, JsonObject fields) {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        return json;
    }

    private static JsonObject unauthorized() {
        return BackendServer.answer(HttpResponseCode.HTTP_UNAUTHORIZED, "登录已失效，请重新登录");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
