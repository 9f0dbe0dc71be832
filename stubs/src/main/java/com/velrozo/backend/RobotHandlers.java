// Stand-in of the app's backend for local runs and tests: the WeChat robot's selected commodities
// (the goods of stubs/data/home_goods.json named in robot_selected.json, in that order), paged.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class RobotHandlers {

    private final BackendServer server;
    private final Map<String, JsonObject> goodsById = new HashMap<>();
    private final JsonObject selected;

    RobotHandlers(BackendServer server) {
        this.server = server;
        for (JsonElement goods : server.readData("home_goods.json").getAsJsonObject().getAsJsonArray("goods")) {
            goodsById.put(goods.getAsJsonObject().get("origin_id").getAsString(), goods.getAsJsonObject());
        }
        selected = server.readData("robot_selected.json").getAsJsonObject();
        server.handle("getRobotSelectCommodityList", this::getRobotSelectCommodityList);
    }

    /** Page "page" (from 1) of the selected goods, with has_more; the robot belongs to the logged-in user. */
    private JsonObject getRobotSelectCommodityList(BackendServer.Request request) {
        if (server.users().userOf(request) == null) {
            return BackendServer.answer(HttpResponseCode.HTTP_UNAUTHORIZED, "登录已失效，请重新登录");
        }
        JsonArray ids = selected.getAsJsonArray("goods");
        int size = selected.get("page_size").getAsInt();
        int from = (Math.max(1, request.intParam("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            list.add(goodsById.get(ids.get(i).getAsString()).deepCopy());
        }
        JsonObject json = BackendServer.ok("");
        json.add("list", list);
        json.addProperty("has_more", from + size < ids.size() ? 1 : 0);
        return json;
    }
}
