// Stand-in of the app's backend for local runs and tests: the points mall (sign-in, tasks, points
// waiting to be collected, the points tree, goods and prizes, exchange orders and their payment,
// delivery addresses, points into balance, the points log, member levels). State per user in
// memory; the points balance is the user's own "score" kept by UserHandlers. Seed data:
// stubs/data/integral_config.json, integral_goods.json and integral_areas.json.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntegralHandlers {

    private static final int PAGE_SIZE = 10;
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-M");

    /** What the mall keeps of one user. Log entries: {score, memo, time (ms)}. */
    private static class Account {
        final List<JsonObject> log = new ArrayList<>();
        final List<JsonObject> waiting = new ArrayList<>();
        final List<JsonObject> winnings = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> cash = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        /** Claimed rewards: a task id with the day for daily ones, alone for one-off ones. */
        final Map<String, Integer> claims = new HashMap<>();
        LocalDate lastSign;
        int streak;
        long autoReadyAt;
        int directFans;
        int indirectFans;
    }

    private interface Action {
        JsonObject run(UserHandlers.User user, Account account, BackendServer.Request request);
    }

    private final BackendServer server;
    private final JsonObject config;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> prizes = new HashMap<>();
    /** Areas by parent id; each in the AddressEntity.ListBean form. */
    private final Map<Integer, JsonArray> areas = new HashMap<>();
    private final Map<UserHandlers.User, Account> accounts = new HashMap<>();
    private int nextId = 1;

    IntegralHandlers(BackendServer server) {
        this.server = server;
        config = server.readData("integral_config.json").getAsJsonObject();
        JsonObject seed = server.readData("integral_goods.json").getAsJsonObject();
        for (JsonElement good : seed.getAsJsonArray("goods")) {
            goods.put(good.getAsJsonObject().get("id").getAsString(), good.getAsJsonObject().deepCopy());
        }
        for (JsonElement prize : seed.getAsJsonArray("prizes")) {
            prizes.put(prize.getAsJsonObject().get("id").getAsString(), prize.getAsJsonObject());
        }
        readAreas(server.readData("integral_areas.json").getAsJsonArray(), 0, 1, "");

        server.handle("integralIndex", request -> {
            JsonObject json = BackendServer.ok("");
            JsonObject index = new JsonObject();
            index.add("multi_map", config.get("banners"));
            json.add("config", index);
            return json;
        });
        server.handle("explosiveGoods", request -> {
            JsonObject json = BackendServer.ok("");
            json.add("section_id", config.get("recommend_section"));
            return json;
        });
        server.handle("plateCommodityClassifyList", this::plateCommodityClassifyList);
        server.handle("integralGoodsList", request -> page(new ArrayList<>(goods.values()), request.intParam("page", 1), PAGE_SIZE));
        server.handle("goodsDetail", request -> detail(goods.get(request.param("goods_id"))));
        server.handle("getPrizeDetail", request -> detail(prizes.get(request.param("prize_id"))));
        server.handle("payment", request -> {
            JsonObject json = BackendServer.ok("");
            json.add("data", config.get("payments"));
            return json;
        });
        server.handle("getAreaList", request -> {
            JsonObject json = BackendServer.ok("");
            json.add("list", areas.getOrDefault(request.intParam("parent_id", 0), new JsonArray()));
            return json;
        });
        handle("signList", this::signList);
        handle("dayTask", this::dayTask);
        handle("taskList", this::taskList);
        handle("mealCountDown", this::mealCountDown);
        handle("waitScoreList", this::waitScoreList);
        handle("checkWaitScore", this::checkWaitScore);
        handle("getAutoScore", this::getAutoScore);
        handle("getLevel", this::getLevel);
        handle("scoreLog", this::scoreLog);
        handle("scoreExchange", this::scoreExchange);
        handle("scoreOrder", (user, account, request) -> page(filter(account.orders, request.param("status")),
                request.intParam("page", 1), request.intParam("page_size", PAGE_SIZE)));
        handle("scoreCashList", (user, account, request) -> page(filter(account.cash, request.param("status")),
                request.intParam("page", 1), request.intParam("page_size", PAGE_SIZE)));
        handle("withdraw", withdrawalRecorder(server.handler("withdraw")));
        handle("prizeOrderList", (user, account, request) -> page(account.winnings, request.intParam("page", 1), PAGE_SIZE));
        handle("receivePrize", this::receivePrize);
        handle("createOrder", this::createOrder);
        handle("orderPay", this::orderPay);
        handle("getTrackInfo", (user, account, request) -> {
            JsonObject json = BackendServer.ok("");
            if (!account.addresses.isEmpty()) {
                json.add("info", account.addresses.get(account.addresses.size() - 1));
            }
            return json;
        });
        handle("saveTrack", this::saveTrack);
        handle("upgrateEquity", this::upgrateEquity);
        handle("upgrate", this::upgrate);
    }

    private void handle(String path, Action action) {
        server.handle(path, request -> {
            UserHandlers.User user = server.users().userOf(request);
            if (user == null) {
                return BackendServer.answer(HttpResponseCode.HTTP_UNAUTHORIZED, "登录已失效，请重新登录");
            }
            return action.run(user, account(user), request);
        });
    }

    // Sign-in and tasks

    private JsonObject signList(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject sign = config.getAsJsonObject("sign");
        LocalDate today = LocalDate.now();
        int signed = today.equals(account.lastSign) ? account.streak
                : today.minusDays(1).equals(account.lastSign) ? account.streak % 7 : 0;
        JsonObject days = new JsonObject();
        days.addProperty("content", sign.get("rule").getAsString());
        JsonArray scores = sign.getAsJsonArray("scores");
        for (int i = 0; i < scores.size(); i++) {
            JsonObject day = new JsonObject();
            day.add("score", scores.get(i));
            days.add(String.valueOf(i + 1), day);
        }
        JsonObject json = BackendServer.ok("");
        json.addProperty("status", 1);
        json.addProperty("sign_num", signed);
        json.add("config", days);
        return json;
    }

    /** type: 5 sign-in, 6 meal time, else a task id; stage 1 is the bonus for sharing. */
    private JsonObject dayTask(UserHandlers.User user, Account account, BackendServer.Request request) {
        int type = request.intParam("type", -1);
        int stage = request.intParam("stage", 0);
        String today = LocalDate.now().toString();
        if (type == 5) {
            JsonObject sign = config.getAsJsonObject("sign");
            if (stage == 1) {
                if (!LocalDate.now().equals(account.lastSign)) {
                    return fail("今日还未签到");
                }
                if (sign.get("share_double").getAsInt() != 1 || !claim(account, "5:share:" + today)) {
                    return fail("今日分享奖励已领取");
                }
                return reward(user, account, signScore(account.streak), "签到分享翻倍", sign.getAsJsonObject("share"));
            }
            if (LocalDate.now().equals(account.lastSign)) {
                return fail("今日已签到");
            }
            account.streak = LocalDate.now().minusDays(1).equals(account.lastSign) ? account.streak % 7 + 1 : 1;
            account.lastSign = LocalDate.now();
            JsonObject result = reward(user, account, signScore(account.streak), "每日签到（第" + account.streak + "天）", sign.getAsJsonObject("share"));
            result.add("share_double", sign.get("share_double"));
            return result;
        }
        if (type == 6) {
            JsonObject meal = config.getAsJsonObject("meal");
            int slot = mealSlot(LocalTime.now());
            if (slot < 0) {
                return fail("未到领取时间");
            }
            String key = "6:" + today + ":" + slot;
            if (stage == 1) {
                if (!account.claims.containsKey(key) || !claim(account, key + ":share")) {
                    return fail("本时段分享奖励已领取");
                }
                return reward(user, account, meal.get("share_score").getAsInt(), "饭点分享奖励", meal.getAsJsonObject("share"));
            }
            if (!claim(account, key)) {
                return fail("本时段已领过");
            }
            return reward(user, account, meal.get("score").getAsInt(), "饭点补贴", meal.getAsJsonObject("share"));
        }
        JsonObject task = findTask(type);
        if (task == null) {
            return fail("任务不存在");
        }
        String rule = task.get("rule").getAsString();
        if (stage != 0 || !("share".equals(rule) || "all_daily".equals(rule))) {
            return fail("任务完成后自动发放奖励");
        }
        int status = taskStatus(user, account, task);
        if (status != ("share".equals(rule) ? 0 : 1)) {
            return fail("share".equals(rule) || status == 2 ? "任务奖励已领取" : "请先完成全部每日任务");
        }
        claim(account, taskKey(task));
        return reward(user, account, task.get("score").getAsInt(), task.get("title").getAsString(), task.getAsJsonObject("task_ext"));
    }

    private JsonObject taskList(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonArray list = new JsonArray();
        JsonArray tasks = config.getAsJsonObject("tasks").getAsJsonArray(request.param("type"));
        for (JsonElement element : tasks == null ? new JsonArray() : tasks) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int status = taskStatus(user, account, task);
            if ("all_daily".equals(task.remove("rule").getAsString())) {
                int[] done = dailyDone(user, account);
                task.addProperty("progress", done[0] + "/" + done[1]);
                task.addProperty("all_task", done[0] == done[1] ? 1 : 0);
                if (status == 2) {
                    task.addProperty("btn_text", "已领取");
                }
            }
            task.addProperty("task_status", status);
            list.add(task);
        }
        JsonObject json = BackendServer.ok("");
        json.add("list", list);
        return json;
    }

    /** 0 to do, 1 done (for "all daily tasks": ready to claim), 2 claimed. */
    private int taskStatus(UserHandlers.User user, Account account, JsonObject task) {
        switch (task.get("rule").getAsString()) {
            case "share":
                return account.claims.containsKey(taskKey(task)) ? 1 : 0;
            case "all_daily":
                if (account.claims.containsKey(taskKey(task))) {
                    return 2;
                }
                int[] done = dailyDone(user, account);
                return done[0] == done[1] ? 1 : 0;
            case "mobile":
            case "wechat_id":
                return credited(user, account, task, !info(user, task.get("rule").getAsString()).isEmpty());
            case "search":
            case "hot_list":
                return credited(user, account, task, LocalDate.now().equals(user.lastDone.get(task.get("rule").getAsString())));
            default:
                return 0;
        }
    }

    /** 1 when done, 0 if not; a done task's points are credited the first time (daily ones once a day). */
    private int credited(UserHandlers.User user, Account account, JsonObject task, boolean done) {
        if (done && claim(account, taskKey(task))) {
            change(user, account, task.get("score").getAsInt(), task.get("title").getAsString());
        }
        return done ? 1 : 0;
    }

    /** The other daily tasks: how many are done, of how many. */
    private int[] dailyDone(UserHandlers.User user, Account account) {
        int[] done = new int[2];
        for (JsonElement element : config.getAsJsonObject("tasks").getAsJsonArray("1")) {
            JsonObject task = element.getAsJsonObject();
            if (!"all_daily".equals(task.get("rule").getAsString())) {
                done[1]++;
                done[0] += taskStatus(user, account, task) == 1 ? 1 : 0;
            }
        }
        return done;
    }

    private JsonObject findTask(int id) {
        for (Map.Entry<String, JsonElement> type : config.getAsJsonObject("tasks").entrySet()) {
            JsonObject task = find(type.getValue().getAsJsonArray(), "id", String.valueOf(id));
            if (task != null) {
                return task;
            }
        }
        return null;
    }

    /** Daily tasks are claimed once a day, the others once. */
    private String taskKey(JsonObject task) {
        JsonArray daily = config.getAsJsonObject("tasks").getAsJsonArray("1");
        return "task:" + task.get("id").getAsInt() + (daily.contains(task) ? ":" + LocalDate.now() : "");
    }

    private JsonObject mealCountDown(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject meal = config.getAsJsonObject("meal");
        LocalTime now = LocalTime.now();
        int slot = mealSlot(now);
        JsonObject ext = meal.getAsJsonObject("share").deepCopy();
        JsonArray slots = meal.getAsJsonArray("slots");
        long wait = Long.MAX_VALUE;
        for (int i = 0; i < slots.size(); i++) {
            JsonObject range = new JsonObject();
            range.add("timerange", slots.get(i));
            ext.add(String.valueOf(i + 1), range);
            long seconds = Duration.between(now, LocalTime.parse(slots.get(i).getAsString().split("-")[0])).getSeconds();
            wait = Math.min(wait, seconds > 0 ? seconds : seconds + 24 * 3600);
        }
        JsonObject json = BackendServer.ok("");
        json.addProperty("used", slot < 0 ? -1 : account.claims.containsKey("6:" + LocalDate.now() + ":" + slot) ? 1 : 0);
        json.addProperty("times", slot < 0 ? wait : 0);
        json.add("ext", ext);
        return json;
    }

    /** The meal slot the time falls in, or -1. */
    private int mealSlot(LocalTime time) {
        JsonArray slots = config.getAsJsonObject("meal").getAsJsonArray("slots");
        for (int i = 0; i < slots.size(); i++) {
            String[] range = slots.get(i).getAsString().split("-");
            if (!time.isBefore(LocalTime.parse(range[0])) && time.isBefore(LocalTime.parse(range[1]))) {
                return i;
            }
        }
        return -1;
    }

    // Points waiting to be collected, the points tree

    private JsonObject waitScoreList(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject json = BackendServer.ok("");
        json.addProperty("total", account.waiting.size());
        json.add("list", array(account.waiting));
        return json;
    }

    /** type 0: the waiting points of score_id; 1: the timed points once their time has come. */
    private JsonObject checkWaitScore(UserHandlers.User user, Account account, BackendServer.Request request) {
        if (request.intParam("type", 0) == 1) {
            JsonObject auto = config.getAsJsonObject("auto");
            if (System.currentTimeMillis() < account.autoReadyAt) {
                return fail("还未到领取时间");
            }
            account.autoReadyAt = System.currentTimeMillis() + auto.get("interval").getAsLong() * 1000;
            change(user, account, auto.get("score").getAsLong(), "定时积分");
            return BackendServer.ok("领取成功");
        }
        for (JsonObject item : account.waiting) {
            if (item.get("id").getAsString().equals(request.param("score_id"))) {
                account.waiting.remove(item);
                change(user, account, item.get("score").getAsLong(), item.getAsJsonObject("scoretask").get("title").getAsString());
                return BackendServer.ok("领取成功");
            }
        }
        return fail("积分已领取或不存在");
    }

    private JsonObject getAutoScore(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject json = BackendServer.ok("");
        json.addProperty("time", Math.max(0, (account.autoReadyAt - System.currentTimeMillis() + 999) / 1000));
        json.add("score", config.getAsJsonObject("auto").get("score"));
        return json;
    }

    /** The tree grows with all points ever earned. */
    private JsonObject getLevel(UserHandlers.User user, Account account, BackendServer.Request request) {
        long total = 0;
        for (JsonObject entry : account.log) {
            total += Math.max(0, entry.get("score").getAsLong());
        }
        JsonArray levels = config.getAsJsonArray("tree_levels");
        int level = 0;
        while (level < levels.size() && total >= levels.get(level).getAsJsonObject().get("score").getAsLong()) {
            level++;
        }
        JsonObject json = BackendServer.ok("");
        json.add("level_name", levels.get(level - 1).getAsJsonObject().get("name"));
        json.addProperty("score_level", level);
        json.addProperty("score_total", total);
        json.addProperty("next_level_score", level < levels.size() ? levels.get(level).getAsJsonObject().get("score").getAsLong() : 0);
        json.add("rule", config.get("tree_rule"));
        return json;
    }

    // The points log, points into balance

    /** type 0 all, 1 earned, 2 used; newest first, with the month sums of the same kind. */
    private JsonObject scoreLog(UserHandlers.User user, Account account, BackendServer.Request request) {
        int type = request.intParam("type", 0);
        List<JsonObject> entries = new ArrayList<>();
        Map<String, Long> months = new LinkedHashMap<>();
        for (int i = account.log.size() - 1; i >= 0; i--) {
            JsonObject entry = account.log.get(i);
            long score = entry.get("score").getAsLong();
            if (type == 0 || (type == 1) == (score > 0)) {
                LocalDateTime time = time(entry.get("time").getAsLong());
                JsonObject item = new JsonObject();
                item.addProperty("score", score);
                item.add("memo", entry.get("memo"));
                item.addProperty("createtime", TIME.format(time));
                entries.add(item);
                months.merge(MONTH.format(time), score, Long::sum);
            }
        }
        JsonObject json = page(entries, request.intParam("page", 1), PAGE_SIZE);
        JsonArray monthCount = new JsonArray();
        for (Map.Entry<String, Long> month : months.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("date", month.getKey());
            item.addProperty("score", month.getValue());
            monthCount.add(item);
        }
        json.add("month_count", monthCount);
        return json;
    }

    /** Whole hundreds of points become balance; type 0 only tells what would be exchanged. */
    private JsonObject scoreExchange(UserHandlers.User user, Account account, BackendServer.Request request) {
        long rate = config.get("exchange_rate").getAsLong();
        long score = score(user) / rate * rate;
        BigDecimal money = BigDecimal.valueOf(score).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN);
        if (request.intParam("type", 0) == 1) {
            if (score == 0) {
                return fail("积分不足，满" + rate + "积分可兑换");
            }
            change(user, account, -score, "兑换余额");
            BigDecimal balance = new BigDecimal(info(user, "score_money").isEmpty() ? "0" : info(user, "score_money"));
            user.userinfo.addProperty("score_money", balance.add(money).setScale(2, RoundingMode.DOWN).toPlainString());
            addCash(account, money.toPlainString(), 1);
        }
        JsonObject json = BackendServer.ok("");
        json.addProperty("score", score);
        json.addProperty("money", money.toPlainString());
        json.addProperty("last_score", score(user) - (request.intParam("type", 0) == 1 ? 0 : score));
        return json;
    }

    /** MineHandlers takes the amount off the balance; a withdrawal of the balance from points goes into the cash records. */
    private Action withdrawalRecorder(BackendServer.Handler withdraw) {
        return (user, account, request) -> {
            JsonObject json = withdraw.handle(request);
            if (request.intParam("type", 0) == 1 && json.get("rsp_code").getAsInt() == HttpResponseCode.HTTP_OK) {
                addCash(account, new BigDecimal(request.param("amount")).setScale(2).toPlainString(), 0);
            }
            return json;
        };
    }

    /** A record of the balance from points, newest first (status 1 paid, 0 under review). */
    private void addCash(Account account, String money, int status) {
        JsonObject record = new JsonObject();
        record.addProperty("id", "C" + nextId++);
        record.addProperty("money", money);
        record.addProperty("status", status);
        record.addProperty("createtime_text", TIME.format(LocalDateTime.now()));
        account.cash.add(0, record);
    }

    // Goods, orders, prizes, addresses

    private JsonObject plateCommodityClassifyList(BackendServer.Request request) {
        List<JsonObject> list = new ArrayList<>();
        if (request.param("section_id").equals(config.get("recommend_section").getAsString())) {
            for (JsonElement good : config.getAsJsonArray("recommend_goods")) {
                list.add(good.getAsJsonObject());
            }
        }
        return page(list, request.intParam("page", 1), request.intParam("page_size", PAGE_SIZE));
    }

    private JsonObject detail(JsonObject item) {
        if (item == null) {
            return fail("商品不存在");
        }
        JsonObject json = BackendServer.ok("");
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        return json;
    }

    /**
     * Points-only goods (pay_type "score") are paid at once with points; goods with money make an
     * unpaid order whose payment the provider carries out.
     */
    private JsonObject createOrder(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject good = goods.get(request.param("goods_id"));
        if (good == null) {
            return fail("商品不存在");
        }
        if (good.get("total").getAsInt() <= 0) {
            return fail("商品已兑完");
        }
        String price = good.get("price").getAsString();
        if (good.has("class_color")) {
            JsonObject color = find(good.getAsJsonArray("class_color"), "color", request.param("color"));
            if (color == null) {
                return fail("请选择颜色分类");
            }
            price = new BigDecimal(color.get("color_price").getAsString()).signum() > 0 ? color.get("color_price").getAsString() : price;
        }
        if (good.has("size") && find(good.getAsJsonArray("size"), "size", request.param("size")) == null) {
            return fail("请选择规格");
        }
        boolean money = new BigDecimal(price).signum() > 0;
        String payType = request.param("pay_type");
        if (money ? !config.getAsJsonArray("payments").toString().contains("\"" + payType + "\"") : !"score".equals(payType)) {
            return fail("支付方式不可用");
        }
        if (account.addresses.isEmpty()) {
            return fail("请先添加收货地址");
        }
        long need = good.get("need_score").getAsLong();
        if (score(user) < need) {
            return fail("积分不足，兑换需要" + need + "积分，当前" + score(user) + "积分");
        }
        JsonObject order = new JsonObject();
        int id = nextId++;
        order.addProperty("id", "O" + id);
        order.addProperty("order_id", "SO" + LocalDate.now().toString().replace("-", "") + String.format("%04d", id));
        order.add("goods_id", good.get("id"));
        order.addProperty("status", money ? 0 : 1);
        order.addProperty("track_sn", "");
        order.addProperty("color", request.param("color"));
        order.addProperty("size", request.param("size"));
        order.addProperty("payment", payType);
        order.addProperty("money", price);
        order.addProperty("need_score", need);
        JsonObject snapshot = new JsonObject();
        snapshot.add("title", good.get("title"));
        snapshot.add("thumb", good.get("thumb"));
        order.add("goods", snapshot);
        account.orders.add(0, order);
        if (money) {
            return payEntity(order);
        }
        change(user, account, -need, "兑换商品：" + good.get("title").getAsString());
        good.addProperty("total", good.get("total").getAsInt() - 1);
        good.addProperty("sale_num", String.valueOf(Long.parseLong(good.get("sale_num").getAsString()) + 1));
        return BackendServer.ok("兑换成功");
    }

    private JsonObject orderPay(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject order = find(account.orders, "id", request.param("order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            return fail("订单无需支付");
        }
        if (score(user) < order.get("need_score").getAsLong()) {
            return fail("积分不足，兑换需要" + order.get("need_score").getAsLong() + "积分，当前" + score(user) + "积分");
        }
        return payEntity(order);
    }

    /** What the payment provider needs for the order: Alipay's order string or WeChat's pay fields. */
    private JsonObject payEntity(JsonObject order) {
        JsonObject json = BackendServer.ok("");
        String payment = order.get("payment").getAsString();
        json.addProperty("payment", payment);
        if ("alipay".equals(payment)) {
            // Unlike the order string that Alipay's app SDK takes, which carries app_id,
            // biz_content and a sign, this string has only three plain fields and no signature.
            json.addProperty("pay_data", "out_trade_no=" + order.get("order_id").getAsString() + "&total_amount="
                    + order.get("money").getAsString() + "&subject=" + order.getAsJsonObject("goods").get("title").getAsString());
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx_velrozo");
            data.addProperty("partnerid", "velrozo");
            data.addProperty("prepayid", order.get("order_id").getAsString());
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This sign is a Java hash of the fields above. WeChat Pay expects a signature made
            // with the merchant's key over the sorted fields, so these fields do not pass WeChat's
            // check.
            data.addProperty("sign", Integer.toHexString(data.toString().hashCode()));
            json.add("pay_data", data);
        }
        return json;
    }

    private JsonObject receivePrize(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject winning = find(account.winnings, "id", request.param("order_id"));
        if (winning == null) {
            return fail("中奖记录不存在");
        }
        if (winning.get("status").getAsInt() != 3) {
            return fail("奖品已领取");
        }
        if (account.addresses.isEmpty()) {
            return fail("请先添加收货地址");
        }
        winning.addProperty("status", 1);
        return BackendServer.ok("领奖成功");
    }

    private JsonObject saveTrack(UserHandlers.User user, Account account, BackendServer.Request request) {
        if (request.param("linkman").isEmpty()) {
            return fail("请输入收件人姓名");
        }
        if (!request.param("link_phone").matches(MOBILE)) {
            return fail("手机号格式不正确");
        }
        if (request.param("address").isEmpty()) {
            return fail("请输入详细地址");
        }
        if (!request.param("zip_code").matches("^\\d{6}$")) {
            return fail("邮政编码应为 6 位数字");
        }
        JsonObject address = new JsonObject();
        address.addProperty("name", request.param("linkman"));
        address.addProperty("mobile", request.param("link_phone"));
        address.addProperty("address", request.param("address"));
        address.addProperty("zip_code", request.param("zip_code"));
        account.addresses.add(address);
        return BackendServer.ok("保存成功");
    }

    // Member levels

    private JsonObject upgrateEquity(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject next = nextLevel(user);
        JsonObject json = BackendServer.ok("");
        json.addProperty("score", score(user));
        json.addProperty("direct_fans", account.directFans);
        json.addProperty("indirect_fans", account.indirectFans);
        json.addProperty("commission", commission(user));
        JsonObject nextUser = new JsonObject();
        nextUser.addProperty("next_level_name", next == null ? "" : next.get("name").getAsString());
        json.add("user", nextUser);
        JsonArray tasks = new JsonArray();
        if (next != null) {
            for (String need : new String[]{"need_score", "need_direct_fans", "need_indirect_fans", "need_commission"}) {
                json.add(need, next.get(need));
            }
            json.add("level_right", next.get("rights"));
            tasks.add(upgradeTask("直属粉丝", account.directFans, next.get("need_direct_fans").getAsDouble()));
            tasks.add(upgradeTask("间接粉丝", account.indirectFans, next.get("need_indirect_fans").getAsDouble()));
            tasks.add(upgradeTask("累计收益", commission(user), next.get("need_commission").getAsDouble()));
        }
        json.add("up_data", tasks);
        return json;
    }

    private JsonObject upgrate(UserHandlers.User user, Account account, BackendServer.Request request) {
        JsonObject next = nextLevel(user);
        if (next == null) {
            return fail("已是最高等级");
        }
        List<String> missing = new ArrayList<>();
        if (score(user) < next.get("need_score").getAsLong()) {
            missing.add("积分" + score(user) + "/" + next.get("need_score").getAsLong());
        }
        if (account.directFans < next.get("need_direct_fans").getAsInt()) {
            missing.add("直属粉丝" + account.directFans + "/" + next.get("need_direct_fans").getAsInt());
        }
        if (account.indirectFans < next.get("need_indirect_fans").getAsInt()) {
            missing.add("间接粉丝" + account.indirectFans + "/" + next.get("need_indirect_fans").getAsInt());
        }
        if (commission(user) < next.get("need_commission").getAsDouble()) {
            missing.add("累计收益" + num(commission(user)) + "/" + num(next.get("need_commission").getAsDouble()));
        }
        if (!missing.isEmpty()) {
            return fail("未满足升级条件：" + String.join("，", missing));
        }
        user.userinfo.add("level_name", next.get("name"));
        JsonObject after = nextLevel(user);
        user.userinfo.addProperty("next_level", after == null ? "" : after.get("name").getAsString());
        return BackendServer.ok("升级成功");
    }

    /** The level after the user's, or null at the top. */
    private JsonObject nextLevel(UserHandlers.User user) {
        JsonArray levels = config.getAsJsonArray("levels");
        for (int i = 0; i < levels.size() - 1; i++) {
            if (levels.get(i).getAsJsonObject().get("name").getAsString().equals(info(user, "level_name"))) {
                return levels.get(i + 1).getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject upgradeTask(String title, double value, double need) {
        JsonObject task = new JsonObject();
        task.addProperty("title", title);
        task.addProperty("ratio_info", num(value) + "/" + num(need));
        task.addProperty("is_finished", value >= need ? 1 : 0);
        return task;
    }

    private static String num(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private double commission(UserHandlers.User user) {
        return info(user, "credit_total").isEmpty() ? 0 : Double.parseDouble(info(user, "credit_total"));
    }

    // The user's account

    private Account account(UserHandlers.User user) {
        Account account = accounts.get(user);
        if (account != null) {
            return account;
        }
        account = new Account();
        accounts.put(user, account);
        JsonObject fresh = config.getAsJsonObject("new_account");
        for (JsonElement element : fresh.getAsJsonArray("waiting")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", "W" + nextId++);
            item.add("score", element.getAsJsonObject().get("score"));
            JsonObject task = new JsonObject();
            task.add("title", element.getAsJsonObject().get("title"));
            item.add("scoretask", task);
            account.waiting.add(item);
        }
        for (JsonElement element : fresh.getAsJsonArray("winnings")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject prize = prizes.get(seed.get("prize_id").getAsString());
            JsonObject winning = new JsonObject();
            winning.addProperty("id", "P" + nextId++);
            winning.add("prize_id", seed.get("prize_id"));
            winning.add("type", seed.get("type"));
            winning.add("status", seed.get("status"));
            winning.addProperty("track_sn", "");
            winning.addProperty("createtime", TIME.format(LocalDateTime.now().minusDays(seed.get("days_ago").getAsLong())));
            JsonObject scoreprize = new JsonObject();
            scoreprize.add("title", prize.get("title"));
            scoreprize.add("image", prize.get("thumb"));
            winning.add("scoreprize", scoreprize);
            account.winnings.add(winning);
        }
        JsonObject seed = config.getAsJsonObject("accounts").getAsJsonObject(info(user, "mobile"));
        if (seed != null) {
            account.directFans = seed.has("direct_fans") ? seed.get("direct_fans").getAsInt() : 0;
            account.indirectFans = seed.has("indirect_fans") ? seed.get("indirect_fans").getAsInt() : 0;
            for (JsonElement element : seed.getAsJsonArray("log")) {
                JsonObject entry = element.getAsJsonObject();
                account.log.add(logEntry(entry.get("score").getAsLong(), entry.get("memo").getAsString(),
                        System.currentTimeMillis() - entry.get("days_ago").getAsLong() * 24 * 3600 * 1000));
            }
        }
        return account;
    }

    private static long score(UserHandlers.User user) {
        return user.userinfo.get("score").getAsLong();
    }

    private static String info(UserHandlers.User user, String field) {
        JsonElement value = user.userinfo.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Adds to (or takes from) the balance and logs it. */
    private static void change(UserHandlers.User user, Account account, long score, String memo) {
        user.userinfo.addProperty("score", score(user) + score);
        account.log.add(logEntry(score, memo, System.currentTimeMillis()));
    }

    private static JsonObject reward(UserHandlers.User user, Account account, int score, String memo, JsonObject share) {
        change(user, account, score, memo);
        JsonObject json = BackendServer.ok("领取成功");
        json.addProperty("score", score);
        for (Map.Entry<String, JsonElement> field : share == null ? new JsonObject().entrySet() : share.entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        return json;
    }

    private int signScore(int day) {
        return config.getAsJsonObject("sign").getAsJsonArray("scores").get(day - 1).getAsInt();
    }

    /** Marks a reward claimed; false when it already was. */
    private static boolean claim(Account account, String key) {
        return account.claims.put(key, 1) == null;
    }

    private static JsonObject logEntry(long score, String memo, long time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("score", score);
        entry.addProperty("memo", memo);
        entry.addProperty("time", time);
        return entry;
    }

    // Helpers

    private void readAreas(JsonArray tree, int parentId, int level, String parentName) {
        JsonArray list = new JsonArray();
        for (JsonElement element : tree) {
            JsonObject area = new JsonObject();
            int id = parentId * 100 + list.size() + 1;
            String name = element.isJsonArray() ? element.getAsJsonArray().get(0).getAsString() : element.getAsJsonObject().get("name").getAsString();
            area.addProperty("id", id);
            area.addProperty("level", level);
            area.addProperty("shortname", name);
            area.addProperty("mergename", parentName.isEmpty() ? name : parentName + "," + name);
            area.addProperty("zip", element.isJsonArray() ? element.getAsJsonArray().get(1).getAsString() : "");
            list.add(area);
            if (element.isJsonObject()) {
                JsonObject node = element.getAsJsonObject();
                readAreas(node.getAsJsonArray(node.has("cities") ? "cities" : "districts"), id, level + 1, area.get("mergename").getAsString());
            }
        }
        areas.put(parentId, list);
    }

    private static List<JsonObject> filter(List<JsonObject> list, String status) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : list) {
            if (status.isEmpty() || item.get("status").getAsString().equals(status)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String field, String value) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page of the list, with has_more. */
    private static JsonObject page(List<JsonObject> list, int page, int size) {
        JsonObject json = BackendServer.ok("");
        int from = Math.max(0, (page - 1) * size);
        json.add("list", array(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
        json.addProperty("has_more", from + size < list.size() ? 1 : 0);
        return json;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item.deepCopy());
        }
        return array;
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private static JsonObject fail(String message) {
        return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, message);
    }
}
