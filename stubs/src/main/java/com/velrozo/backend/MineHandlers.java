// Stand-in of the app's backend for local runs and tests: the calls of the "mine" pages (page
// config, profile edits, personal shop, uploads, FAQ and articles, messages, orders, withdrawals,
// fans, earnings, video courses). Seeds come from stubs/data/mine_*.json; what users change (profile,
// shop settings, messages read) lives in memory.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Predicate;

public class MineHandlers {

    private static final String[] ORDER_STATUS = {"", "已付款", "已收货", "已失效", "已结算"};
    private static final int STATUS_INVALID = 3;

    private final BackendServer server;
    private final JsonObject centerCfg;
    private final String centerCfgHash;
    private final JsonObject articles;
    /** The FAQ articles and the college's (college_articles.json): what articleDetail looks in. */
    private final JsonArray detailArticles;
    private final JsonObject messages;
    private final JsonObject records;
    private final JsonObject shopSeed;
    /** Per mobile: the ids of the messages read, the shop settings. */
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    private final Map<String, JsonObject> shops = new HashMap<>();

    MineHandlers(BackendServer server) {
        this.server = server;
        centerCfg = server.readData("mine_center_cfg.json").getAsJsonObject();
        centerCfgHash = sha1(centerCfg.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 16);
        articles = server.readData("mine_articles.json").getAsJsonObject();
        detailArticles = articles.getAsJsonArray("articles").deepCopy();
        detailArticles.addAll(server.readData("college_articles.json").getAsJsonArray());
        messages = server.readData("mine_messages.json").getAsJsonObject();
        records = server.readData("mine_orders.json").getAsJsonObject();
        shopSeed = server.readData("mine_shop.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> seeded : shopSeed.getAsJsonObject("shops").entrySet()) {
            shops.put(seeded.getKey(), seeded.getValue().getAsJsonObject().deepCopy());
        }
        server.handle("nativeCenterCfg", this::nativeCenterCfg);
        server.handle("editUserInfo", loggedIn(this::editUserInfo));
        server.handle("bindWxid", loggedIn((user, request) -> setUserField(user, "wechat_id", request.param("wechat_id"), "请填写微信号")));
        server.handle("setDiyText", loggedIn((user, request) -> setUserField(user, "diy_text", request.param("diy_text"), null)));
        server.handle("userShopCfg", loggedIn(this::userShopCfg));
        server.handle("upload", loggedIn(this::upload));
        server.handle("categoryList", request -> withArray("list", articles.getAsJsonArray("categories")));
        server.handle("articleList", this::articleList);
        server.handle("articleDetail", this::articleDetail);
        server.handle("notice", loggedIn((user, request) -> messageList(user, "system", request)));
        server.handle("personalNews", loggedIn((user, request) -> messageList(user, "personal", request)));
        server.handle("goodsMsg", loggedIn((user, request) -> messageList(user, "goods", request)));
        server.handle("messageNoReadCount", loggedIn(this::messageNoReadCount));
        server.handle("orderList", loggedIn(this::orderList));
        server.handle("incomeDetail", loggedIn(this::incomeDetail));
        server.handle("withdrawList", loggedIn((user, request) -> withArray("list",
                page(filter(records.getAsJsonArray("withdrawals"), r -> mobileOf(user).equals(r.get("mobile").getAsString())), request.intParam("page", 1), 10))));
        server.handle("withdrawInfo", loggedIn(this::withdrawInfo));
        server.handle("withdraw", loggedIn(this::withdraw));
        server.handle("fansList", loggedIn(this::fansList));
        server.handle("videoCourseList", this::videoCourseList);
    }

    /** The mine page's modules; hasdata 0 when the app's cached hash is still the current one. */
    private JsonObject nativeCenterCfg(BackendServer.Request request) {
        JsonObject json = BackendServer.ok("");
        json.addProperty("hash", centerCfgHash);
        boolean changed = !centerCfgHash.equals(request.param("hash"));
        json.addProperty("hasdata", changed ? 1 : 0);
        if (changed) {
            json.add("index", centerCfg.getAsJsonArray("index").deepCopy());
        }
        return json;
    }

    private JsonObject editUserInfo(UserHandlers.User user, BackendServer.Request request) {
        String nickname = request.param("nickname");
        if (nickname.isEmpty() || nickname.length() > 20) {
            return fail("昵称须为 1-20 个字");
        }
        user.userinfo.addProperty("nickname", nickname);
        if (!request.param("avatar").isEmpty()) {
            user.userinfo.addProperty("avatar", request.param("avatar"));
        }
        return BackendServer.ok("修改成功");
    }

    private static JsonObject setUserField(UserHandlers.User user, String field, String value, String emptyMessage) {
        if (value.isEmpty() && emptyMessage != null) {
            return fail(emptyMessage);
        }
        user.userinfo.addProperty(field, value);
        return BackendServer.ok("修改成功");
    }

    /** action "update" saves title, WeChat id and QR image (all required); any other action reads. */
    private JsonObject userShopCfg(UserHandlers.User user, BackendServer.Request request) {
        String mobile = mobileOf(user);
        JsonObject shop = shops.computeIfAbsent(mobile, m -> new JsonObject());
        if ("update".equals(request.param("action"))) {
            if (request.param("title").isEmpty() || request.param("shop_wx").isEmpty() || request.param("shop_qrcode").isEmpty()) {
                return fail("请填写商城标题、客服微信并上传二维码");
            }
            shop.addProperty("shop_title", request.param("title"));
            shop.addProperty("shop_wxid", request.param("shop_wx"));
            shop.addProperty("shop_qrcode", request.param("shop_qrcode"));
        }
        JsonObject seed = shopSeed.getAsJsonObject("shop");
        JsonObject data = shop.deepCopy();
        // a seeded QR image is a path on this server
        if (shop.has("shop_qrcode") && !shop.get("shop_qrcode").getAsString().startsWith("http")) {
            data.addProperty("shop_qrcode", base() + shop.get("shop_qrcode").getAsString());
        }
        data.addProperty("shop_url", base() + "shop/" + user.userinfo.get("invite_code").getAsString());
        data.addProperty("shop_tips", seed.get("tips").getAsString());
        JsonObject share = new JsonObject();
        share.addProperty("share_title", shop.has("shop_title") ? shop.get("shop_title").getAsString() : seed.get("title").getAsString());
        share.addProperty("share_content", seed.get("share_content").getAsString());
        share.addProperty("share_image", data.has("shop_qrcode") ? data.get("shop_qrcode").getAsString() : "");
        data.add("share_info", share);
        JsonObject json = BackendServer.ok("");
        json.add("data", data);
        return json;
    }

    /** Takes an image (JPEG, PNG or GIF) and answers its address, named by its content. */
    private JsonObject upload(UserHandlers.User user, BackendServer.Request request) {
        byte[] data = Base64.getDecoder().decode(request.param("file.base64"));
        String extension = imageExtension(data);
        if (extension == null) {
            return fail(data.length == 0 ? "请选择要上传的图片" : "只能上传 JPG、PNG 或 GIF 图片");
        }
        String url = base() + "uploads/" + request.param("type") + "/" + sha1(data).substring(0, 16) + extension;
        JsonObject json = BackendServer.ok("上传成功");
        json.addProperty("url", url);
        return json;
    }

    private JsonObject articleList(BackendServer.Request request) {
        String category = request.param("category_id");
        String tag = request.param("tag");
        JsonArray list = filter(articles.getAsJsonArray("articles"), a -> (category.isEmpty() || category.equals(a.get("category_id").getAsString()))
                && (tag.isEmpty() || tag.equals(a.get("tag").getAsString())));
        for (JsonElement element : list) {
            JsonObject article = element.getAsJsonObject();
            article.addProperty("strip_content", article.remove("content").getAsString().replaceAll("<[^>]*>", ""));
        }
        return withArray("list", page(list, request.intParam("page", 1), request.intParam("page_size", 10)));
    }

    /** By id (a FAQ or college article) when given, else by tag (college articles have none). */
    private JsonObject articleDetail(BackendServer.Request request) {
        String id = request.param("article_id");
        String tag = request.param("tag");
        for (JsonElement element : detailArticles) {
            JsonObject article = element.getAsJsonObject();
            if (id.isEmpty() ? !tag.isEmpty() && article.has("tag") && tag.equals(article.get("tag").getAsString()) : id.equals(article.get("id").getAsString())) {
                JsonObject json = BackendServer.ok("");
                json.add("title", article.get("title"));
                json.add("content", article.get("content"));
                return json;
            }
        }
        return fail("文章不存在");
    }

    /** A page of one kind of message, each with its read state; the page is read from then on. */
    private JsonObject messageList(UserHandlers.User user, String kind, BackendServer.Request request) {
        Set<String> read = readMessages.computeIfAbsent(mobileOf(user), m -> new HashSet<>());
        JsonArray rows = page(messages.getAsJsonArray(kind), request.intParam("page", 1), 10);
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            row.addProperty("is_read", read.add(row.get("id").getAsString()) ? 0 : 1);
        }
        return withArray("rows", rows);
    }

    private JsonObject messageNoReadCount(UserHandlers.User user, BackendServer.Request request) {
        Set<String> read = readMessages.getOrDefault(mobileOf(user), new HashSet<>());
        int count = 0;
        for (Map.Entry<String, JsonElement> kind : messages.entrySet()) {
            count += filter(kind.getValue().getAsJsonArray(), m -> !read.contains(m.get("id").getAsString())).size();
        }
        JsonObject json = BackendServer.ok("");
        json.addProperty("not_read", count);
        return json;
    }

    /**
     * source 1 the user's own orders, 2 the team's; type a platform (0 all); status 0 all; order_sn
     * part of the order number; month "yyyy-MM".
     */
    private JsonObject orderList(UserHandlers.User user, BackendServer.Request request) {
        boolean team = request.intParam("source", 1) == 2;
        int type = request.intParam("type", 0);
        int status = request.intParam("status", 0);
        String orderSn = request.param("order_sn");
        String month = request.param("month");
        JsonArray list = filter(records.getAsJsonArray("orders"), o -> mobileOf(user).equals(o.get("mobile").getAsString())
                && o.get("team").getAsBoolean() == team
                && (type == 0 || o.get("platform_detail").getAsInt() == type)
                && (status == 0 || o.get("status").getAsInt() == status)
                && o.get("order_sn").getAsString().contains(orderSn)
                && o.get("create_time").getAsString().startsWith(month));
        for (JsonElement element : list) {
            JsonObject order = element.getAsJsonObject();
            order.addProperty("status_text", ORDER_STATUS[order.get("status").getAsInt()]);
        }
        return withArray("orderList", page(list, request.intParam("page", 1), request.intParam("page_size", 10)));
    }

    /** The user's own orders that are not invalid, summed by platform. */
    private JsonObject incomeDetail(UserHandlers.User user, BackendServer.Request request) {
        Map<Integer, BigDecimal> rebates = new TreeMap<>();
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonElement element : filter(records.getAsJsonArray("orders"), o -> mobileOf(user).equals(o.get("mobile").getAsString())
                && !o.get("team").getAsBoolean() && o.get("status").getAsInt() != STATUS_INVALID)) {
            JsonObject order = element.getAsJsonObject();
            int platform = order.get("platform_detail").getAsInt();
            rebates.merge(platform, new BigDecimal(order.get("rebate").getAsString()), BigDecimal::add);
            counts.merge(platform, 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, BigDecimal> entry : rebates.entrySet()) {
            JsonObject income = new JsonObject();
            income.addProperty("type_big", entry.getKey());
            income.addProperty("rebate_pay_total", entry.getValue().setScale(2).toPlainString());
            income.addProperty("num_total", counts.get(entry.getKey()));
            list.add(income);
        }
        return withArray("list", list);
    }

    /** The withdrawal settings with the balance of the type (0 the commission, 1 the balance from points). */
    private JsonObject withdrawInfo(UserHandlers.User user, BackendServer.Request request) {
        JsonObject json = BackendServer.ok("");
        for (Map.Entry<String, JsonElement> field : records.getAsJsonObject("withdraw_cfg").entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        json.addProperty("credit", balance(user, request).toPlainString());
        return json;
    }

    /**
     * Takes the amount off the balance of the type when the settings allow it; a commission
     * withdrawal is recorded here, one of type 1 by IntegralHandlers.
     */
    private JsonObject withdraw(UserHandlers.User user, BackendServer.Request request) {
        JsonObject cfg = records.getAsJsonObject("withdraw_cfg");
        BigDecimal min = new BigDecimal(cfg.get("withdraw_min").getAsString());
        BigDecimal bei = new BigDecimal(cfg.get("withdraw_bei").getAsString());
        BigDecimal balance = balance(user, request);
        if ("1".equals(cfg.get("withdraw_off").getAsString())) {
            return fail(cfg.get("withdraw_close_msg").getAsString());
        }
        if (!request.param("amount").matches("\\d+(\\.\\d{1,2})?")) {
            return fail("请输入提现金额");
        }
        BigDecimal amount = new BigDecimal(request.param("amount"));
        if (amount.compareTo(balance) > 0) {
            return fail("可提现金额不足");
        }
        if (amount.compareTo(min) < 0) {
            return fail("最低提现" + min.toPlainString() + "元");
        }
        if (bei.signum() > 0 && amount.remainder(bei).signum() != 0) {
            return fail("提现金额须为" + bei.toPlainString() + "的整数倍");
        }
        user.userinfo.addProperty(balanceField(request), balance.subtract(amount).setScale(2).toPlainString());
        if (request.intParam("type", 0) == 0) {
            JsonObject record = new JsonObject();
            record.addProperty("mobile", mobileOf(user));
            record.addProperty("money", amount.setScale(2).toPlainString());
            record.addProperty("status", 0);
            record.addProperty("createtime_text", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            records.getAsJsonArray("withdrawals").add(record);
        }
        return BackendServer.ok("提现申请已提交");
    }

    private static String balanceField(BackendServer.Request request) {
        return request.intParam("type", 0) == 1 ? "score_money" : "credit";
    }

    private static BigDecimal balance(UserHandlers.User user, BackendServer.Request request) {
        JsonElement value = user.userinfo.get(balanceField(request));
        return value == null || value.isJsonNull() ? BigDecimal.ZERO : new BigDecimal(value.getAsString());
    }

    private JsonObject fansList(UserHandlers.User user, BackendServer.Request request) {
        JsonArray fans = filter(records.getAsJsonArray("fans"), f -> mobileOf(user).equals(f.get("parent").getAsString()));
        for (JsonElement element : fans) {
            element.getAsJsonObject().add("p_nickname", user.userinfo.get("nickname"));
        }
        return withArray("list", page(fans, request.intParam("page", 1), request.intParam("page_size", 10)));
    }

    private JsonObject videoCourseList(BackendServer.Request request) {
        JsonArray videos = shopSeed.getAsJsonArray("videos").deepCopy();
        for (JsonElement element : videos) {
            JsonObject video = element.getAsJsonObject();
            video.addProperty("url_full", base() + "media/" + video.remove("file").getAsString());
        }
        return withArray("list", page(videos, request.intParam("page", 1), request.intParam("page_size", 10)));
    }

    private BackendServer.Handler loggedIn(BiFunction<UserHandlers.User, BackendServer.Request, JsonObject> handler) {
        return request -> {
            UserHandlers.User user = server.users().userOf(request);
            return user == null ? BackendServer.answer(HttpResponseCode.HTTP_UNAUTHORIZED, "登录已失效，请重新登录") : handler.apply(user, request);
        };
    }

    private String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    private static String mobileOf(UserHandlers.User user) {
        return user.userinfo.get("mobile").getAsString();
    }

    /** Copies of the objects that match. */
    private static JsonArray filter(JsonArray array, Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            if (test.test(element.getAsJsonObject())) {
                result.add(element.deepCopy());
            }
        }
        return result;
    }

    /** Page (from 1) of the given size. */
    private static JsonArray page(JsonArray array, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < array.size() && i < page * size; i++) {
            result.add(array.get(i).deepCopy());
        }
        return result;
    }

    private static JsonObject withArray(String name, JsonArray array) {
        JsonObject json = BackendServer.ok("");
        json.add(name, array);
        return json;
    }

    private static String imageExtension(byte[] data) {
        if (data.length > 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
            return ".jpg";
        }
        if (data.length > 8 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return ".png";
        }
        if (data.length > 6 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return ".gif";
        }
        return null;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject fail(String message) {
        return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, message);
    }
}
