// Stand-in of the app's backend for local runs and tests: the college (商学院) calls: banners, the
// index (category icons and one section of articles per category), hot search keywords and the
// article list (keyword, category, tag, sort, paging). Seed data: stubs/data/college_index.json and
// college_articles.json.
package com.velrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CollegeHandlers {

    /** Articles shown in each section of the index. */
    private static final int SECTION_SIZE = 4;

    private final JsonObject index;
    private final List<JsonObject> articles = new ArrayList<>();

    CollegeHandlers(BackendServer server) {
        index = server.readData("college_index.json").getAsJsonObject();
        for (JsonElement element : server.readData("college_articles.json").getAsJsonArray()) {
            articles.add(element.getAsJsonObject());
        }
        server.handle("collegeIndexBanner", request -> withArray("list", index.getAsJsonArray("banners")));
        server.handle("collegeHotKeyList", request -> withArray("data", index.getAsJsonArray("hot_keys")));
        server.handle("collegeIndexList", request -> indexList());
        server.handle("collegeArticleList", this::articleList);
    }

    private JsonObject indexList() {
        JsonArray sections = new JsonArray();
        for (JsonElement category : index.getAsJsonArray("categories")) {
            JsonObject section = new JsonObject();
            String id = category.getAsJsonObject().get("id").getAsString();
            section.addProperty("id", id);
            section.add("title", category.getAsJsonObject().get("title"));
            List<JsonObject> list = find("", id, "", "");
            section.add("article_list", toArray(list.subList(0, Math.min(SECTION_SIZE, list.size()))));
            sections.add(section);
        }
        JsonObject answer = withArray("icon_list", index.getAsJsonArray("categories"));
        answer.add("carousel_list", sections);
        return answer;
    }

    private JsonObject articleList(BackendServer.Request request) {
        List<JsonObject> list = find(request.param("keyword"), request.param("type_id"), request.param("tag"), request.param("sort"));
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", 10));
        int from = Math.min(list.size(), (page - 1) * size);
        return withArray("list", toArray(list.subList(from, Math.min(list.size(), from + size))));
    }

    /**
     * Articles whose title holds the keyword, of the category and with the tag (empty: any); sort
     * "hot": most read first, otherwise pinned first, then newest.
     */
    private List<JsonObject> find(String keyword, String typeId, String tag, String sort) {
        String key = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : articles) {
            if (article.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)
                    && (typeId.isEmpty() || typeId.equals(article.get("type_id").getAsString()))
                    && (tag.isEmpty() || article.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))) {
                list.add(article);
            }
        }
        Comparator<JsonObject> order = "hot".equals(sort)
                ? Comparator.comparingInt((JsonObject a) -> a.get("look_amount").getAsInt()).reversed()
                : Comparator.comparingInt((JsonObject a) -> a.get("top_switch").getAsInt()).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject a) -> a.get("createtime").getAsLong()).reversed());
        list.sort(order);
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject withArray(String name, JsonArray array) {
        JsonObject answer = BackendServer.ok("");
        answer.add(name, array);
        return answer;
    }
}
