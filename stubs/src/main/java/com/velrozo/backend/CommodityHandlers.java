// Stand-in of the app's backend for local runs and tests: the commodity calls (a goods by its id, a goods
// id turned into links on its shop platform, share pictures and texts, and the Taobao channel filing).
// Goods are those of every seed that a list shows (commodity_links.json, home_goods.json, goods.json,
// brandchoice_vipshop.json, the Douyin videos' goods of home_content.json, and the goods of the orders in
// mine_orders.json), the first of an id kept; the share texts per platform come from
// stubs/data/commodity_links.json; links are built from the goods id; which users have filed lives in
// memory (the filing page, beianAuth, files the user of its token).
// Every call but the goods and the filing page needs a logged-in user.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public class CommodityHandlers {

    private final BackendServer server;
    private final Map<String, JsonObject> goods = new HashMap<>();
    private final JsonObject shareCfg;
    private final Set<UserHandlers.User> filedUsers = new HashSet<>();

    CommodityHandlers(BackendServer server) {
        this.server = server;
        JsonObject seed = server.readData("commodity_links.json").getAsJsonObject();
        JsonArray items = seed.getAsJsonArray("goods").deepCopy();
        items.addAll(server.readData("home_goods.json").getAsJsonObject().getAsJsonArray("goods"));
        items.addAll(server.readData("goods.json").getAsJsonArray());
        items.addAll(server.readData("brandchoice_vipshop.json").getAsJsonArray());
        items.addAll(server.readData("home_content.json").getAsJsonObject().getAsJsonArray("douyin"));
        for (JsonElement element : server.readData("mine_orders.json").getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("origin_id", order.get("origin_id"));
            item.add("type", order.get("platform_detail"));
            item.add("title", order.get("title"));
            item.add("final_price", order.get("pay_price"));
            item.add("origin_price", order.get("origin_price"));
            item.add("sales_num", order.get("sales_num"));
            item.addProperty("image", "");
            items.add(item);
        }
        for (JsonElement element : items) {
            goods.putIfAbsent(element.getAsJsonObject().get("origin_id").getAsString(), element.getAsJsonObject());
        }
        shareCfg = seed.getAsJsonObject("share_cfg");
        server.handle("commodityDetail", this::commodityDetail);
        server.handle("getTaobaoUrl", link(this::taobaoUrl, 1, 2));
        server.handle("getJingdongUrl", link(this::jingdongUrl, 3));
        server.handle("getPinduoduoUrl", link(this::pinduoduoUrl, 4));
        server.handle("getVipUrl", link(this::vipUrl, 9));
        server.handle("getDYUrl", link(this::dyUrl, 25));
        server.handle("getKsUrl", link(this::ksUrl, 27));
        server.handle("commoditySharePics", this::sharePics);
        server.handle("shareDiyCfg", this::shareDiyCfg);
        server.handle("checkBeian", this::checkBeian);
        server.handle("beianAuth", this::beianAuth);
    }

    /** A goods by its id (goods_id). */
    private JsonObject commodityDetail(BackendServer.Request request) {
        JsonObject item = goods.get(request.param("goods_id"));
        if (item == null) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "商品不存在或已下架");
        }
        JsonObject json = BackendServer.ok("");
        json.add("info", item.deepCopy());
        return json;
    }

    /** A link call: the user logged in and goods_id a goods of one of the types, else an error. */
    private BackendServer.Handler link(BiFunction<BackendServer.Request, JsonObject, JsonObject> answer, int... types) {
        return request -> {
            if (server.users().userOf(request) == null) {
                return unauthorized();
            }
            JsonObject item = goods.get(request.param("goods_id"));
            for (int type : types) {
                if (item != null && item.get("type").getAsInt() == type) {
                    return answer.apply(request, item);
                }
            }
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "商品不存在或已下架");
        };
    }

    private JsonObject taobaoUrl(BackendServer.Request request, JsonObject item) {
        String id = item.get("origin_id").getAsString();
        String couponId = request.param("coupon_id");
        JsonObject json = BackendServer.ok("");
        json.addProperty("coupon_click_url", couponId.isEmpty() ? "https://item.taobao.com/item.htm?id=" + id
                : "https://uland.taobao.com/coupon/edetail?itemId=" + id + "&activityId=" + encode(couponId));
        json.addProperty("short_url", "https://s.example.com/tb/" + code(item));
        json.addProperty("tbk_pwd", "￥" + code(item) + "￥");
        return json;
    }

    private JsonObject jingdongUrl(BackendServer.Request request, JsonObject item) {
        String couponUrl = request.param("coupon_url");
        JsonObject json = BackendServer.ok("");
        json.addProperty("url", "https://item.jd.com/" + item.get("origin_id").getAsString() + ".html"
                + (couponUrl.isEmpty() ? "" : "?coupon_url=" + encode(couponUrl)));
        return json;
    }

    private JsonObject pinduoduoUrl(BackendServer.Request request, JsonObject item) {
        JsonObject url = new JsonObject();
        url.addProperty("short_url", "https://p.example.com/pdd/" + code(item));
        url.addProperty("we_app_web_view_url", "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id="
                + item.get("origin_id").getAsString() + "&goods_sign=" + encode(request.param("goods_sign"))
                + "&customParameters=" + encode(request.param("custom_param")));
        JsonObject json = BackendServer.ok("");
        json.add("url", url);
        return json;
    }

    private JsonObject vipUrl(BackendServer.Request request, JsonObject item) {
        String id = item.get("origin_id").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("url", "https://t.example.com/vip/" + code(item));
        info.addProperty("longUrl", "https://vip.example.com/product/" + id + ".html");
        info.addProperty("deeplinkUrl", "vipshop://showGoodsDetail?goodsId=" + id);
        JsonObject json = BackendServer.ok("");
        json.add("urlInfo", info);
        return json;
    }

    private JsonObject dyUrl(BackendServer.Request request, JsonObject item) {
        JsonObject json = BackendServer.ok("");
        json.addProperty("dy_password", code(item) + ":/ 复制打开抖音，看看【" + item.get("title").getAsString() + "】");
        return json;
    }

    private JsonObject ksUrl(BackendServer.Request request, JsonObject item) {
        JsonObject json = BackendServer.ok("");
        json.addProperty("linkUrl", "https://ks.example.com/" + code(item));
        json.addProperty("shareToken", "#" + code(item) + "#");
        json.addProperty("minaShortLink", "#小程序://快手/" + code(item));
        return json;
    }

    /** The goods picture and a poster of the goods, coupon included. */
    private JsonObject sharePics(BackendServer.Request request) {
        if (server.users().userOf(request) == null) {
            return unauthorized();
        }
        JsonObject item = goods.get(request.param("goods_id"));
        if (item == null || item.get("type").getAsInt() != request.intParam("type", 0)) {
            return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, "商品不存在或已下架");
        }
        JsonArray pics = new JsonArray();
        pics.add(item.get("image").getAsString());
        String couponId = request.param("coupon_id");
        pics.add("https://img.example.com/poster/" + item.get("type").getAsInt() + "_" + item.get("origin_id").getAsString()
                + (couponId.isEmpty() ? "" : "_" + couponId) + ".png");
        JsonObject json = BackendServer.ok("");
        json.add("pics", pics);
        return json;
    }

    /** The platform's share texts; the user's own text (diy_text) ends the full one. */
    private JsonObject shareDiyCfg(BackendServer.Request request) {
        UserHandlers.User user = server.users().userOf(request);
        if (user == null) {
            return unauthorized();
        }
        JsonObject cfg = shareCfg.getAsJsonObject(request.param("type"));
        JsonObject json = BackendServer.ok("");
        if (cfg != null) {
            String diyText = user.userinfo.has("diy_text") ? user.userinfo.get("diy_text").getAsString() : "";
            json.addProperty("diy", cfg.get("diy").getAsString() + (diyText.isEmpty() ? "" : "\n" + diyText));
            json.addProperty("short_diy", cfg.get("short_diy").getAsString());
            json.addProperty("tb_share_material_txt", cfg.get("tb_share_material_txt").getAsString());
        }
        return json;
    }

    /** Taobao and Tmall (types 1, 2) need the user's filing; the filing page is beianAuth with the token. */
    private JsonObject checkBeian(BackendServer.Request request) {
        UserHandlers.User user = server.users().userOf(request);
        if (user == null) {
            return unauthorized();
        }
        int type = request.intParam("type", 0);
        JsonObject json = BackendServer.ok("");
        json.addProperty("need_beian", (type == 1 || type == 2) && !filedUsers.contains(user) ? 1 : 0);
        json.addProperty("beian_url", "http://127.0.0.1:" + server.port() + "/beianAuth?token=" + encode(request.param("token")));
        return json;
    }

    /** The filing page: opening it with a valid token files that user. */
    private JsonObject beianAuth(BackendServer.Request request) {
        UserHandlers.User user = server.users().userOf(request);
        if (user == null) {
            return unauthorized();
        }
        filedUsers.add(user);
        return BackendServer.ok("备案成功");
    }

    /** A short code of the goods, the same for every request about it. */
    private static String code(JsonObject item) {
        String key = item.get("type").getAsInt() + ":" + item.get("origin_id").getAsString();
        return Integer.toString(key.hashCode() & 0x7fffffff, 36).toUpperCase(Locale.ROOT);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject unauthorized() {
        return BackendServer.answer(HttpResponseCode.HTTP_UNAUTHORIZED, "登录已失效，请重新登录");
    }
}
