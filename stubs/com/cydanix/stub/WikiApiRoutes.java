/*
 * Serves only action=query with prop=info on api.php and leaves every other api.php request
 * unanswered, whereas MediaWiki's api.php answers many actions and modules.
 */
package com.cydanix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The wikis' APIs, http://<domain>/wikia.php and /api.php, for the domains that articles.json or
 * curated.json hold. articles.json: per domain a list of pages {id, title, url, ns, imageUrl,
 * views, categories, content}; curated.json: per domain its sections, each a list of
 * {label, type, imageUrl}.
 */
public class WikiApiRoutes implements Route {

    /** Items per page of an article list and per batch of search results. */
    private static final int PAGE_SIZE = 10;
    private static final int SUGGESTIONS = 10;

    @Override
    public boolean handle(StandInExchange e) throws IOException {
        final JsonElement pages = e.getData().object("articles.json").get(e.getHost());
        final JsonElement curated = e.getData().object("curated.json").get(e.getHost());
        if (pages == null && curated == null) {
            return false;
        }
        final List<JsonObject> articles = new ArrayList<>();
        if (pages != null) {
            for (JsonElement page : pages.getAsJsonArray()) {
                articles.add(page.getAsJsonObject());
            }
        }
        if ("/api.php".equals(e.getPath())) {
            return "query".equals(e.param("action")) && "info".equals(e.param("prop")) && pageInfo(e, articles);
        }
        if (!"/wikia.php".equals(e.getPath())) {
            return false;
        }
        final String call = e.param("controller") + "/" + e.param("method");
        switch (call) {
            case "Articles/details":
                return details(e, articles);
            case "Articles/list":
                return list(e, articles);
            case "Articles/top":
                return top(e, articles);
            case "CuratedContent/list":
                return curated(e, curated != null ? curated.getAsJsonObject() : new JsonObject());
            case "CuratedContent/page":
                return page(e, articles);
            case "Search/list":
                return search(e, articles);
            case "SearchSuggestions/list":
                return suggestions(e, articles);
            default:
                return false;
        }
    }

    private boolean details(StandInExchange e, List<JsonObject> articles) throws IOException {
        final List<JsonObject> found = new ArrayList<>();
        for (String id : e.listParam("ids", ",")) {
            for (JsonObject article : articles) {
                if (article.get("id").getAsString().equals(id)) {
                    found.add(article);
                }
            }
        }
        return items(e, found, null);
    }

    private boolean list(StandInExchange e, List<JsonObject> articles) throws IOException {
        final String category = e.param("category");
        final List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : inNamespaces(articles, e.listParam("namespaces", ","))) {
            if (category == null || strings(article.get("categories")).contains(category)) {
                found.add(article);
            }
        }
        final int offset = Math.max(0, e.intParam("offset", 0));
        final int end = Math.min(found.size(), offset + PAGE_SIZE);
        final JsonObject answer = new JsonObject();
        if (end < found.size()) {
            answer.addProperty("offset", String.valueOf(end));
        }
        return items(e, found.subList(Math.min(offset, end), end), answer);
    }

    private boolean top(StandInExchange e, List<JsonObject> articles) throws IOException {
        final List<JsonObject> found = new ArrayList<>(inNamespaces(articles, e.listParam("namespaces", ",")));
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(views(b), views(a));
            }
        });
        final int limit = e.intParam("limit", found.size());
        return items(e, found.subList(0, Math.max(0, Math.min(limit, found.size()))), null);
    }

    private boolean curated(StandInExchange e, JsonObject sections) throws IOException {
        final String section = e.param("section");
        final JsonObject answer = new JsonObject();
        if (section != null) {
            final JsonElement items = sections.get(section);
            if (items == null) {
                return false;
            }
            answer.add("items", items);
        } else {
            // Without a section, the sections themselves are the items.
            final JsonArray items = new JsonArray();
            for (String name : sections.keySet()) {
                final JsonArray sectionItems = sections.getAsJsonArray(name);
                final JsonObject item = new JsonObject();
                item.addProperty("label", name);
                item.addProperty("type", "section");
                if (sectionItems.size() > 0) {
                    item.add("imageUrl", sectionItems.get(0).getAsJsonObject().get("imageUrl"));
                }
                items.add(item);
            }
            answer.add("items", items);
        }
        e.respondJson(answer);
        return true;
    }

    private boolean page(StandInExchange e, List<JsonObject> articles) throws IOException {
        final JsonObject article = byTitle(articles, e.param("page"));
        if (article == null) {
            return false;
        }
        final JsonObject answer = new JsonObject();
        answer.add("title", article.get("title"));
        answer.add("content", article.get("content"));
        e.respondJson(answer);
        return true;
    }

    /**
     * MediaWiki nests this answer under "query", gives each page more fields than title and ns,
     * and also lists titles it cannot find, marked missing; here only found pages come back, as a
     * flat top-level "pages" list holding title and ns.
     */
    private boolean pageInfo(StandInExchange e, List<JsonObject> articles) throws IOException {
        final JsonArray pages = new JsonArray();
        for (String title : e.listParam("titles", "|")) {
            final JsonObject article = byTitle(articles, title);
            if (article != null) {
                final JsonObject page = new JsonObject();
                page.add("title", article.get("title"));
                page.add("ns", article.get("ns"));
                pages.add(page);
            }
        }
        e.respondJson("pages", pages);
        return true;
    }

    private boolean search(StandInExchange e, List<JsonObject> articles) throws IOException {
        final String query = lower(e.param("query"));
        final List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : inNamespaces(articles, e.listParam("namespaces", ","))) {
            if (lower(article.get("title").getAsString()).contains(query)) {
                found.add(article);
            }
        }
        final int batch = Math.max(1, e.intParam("batch", 1));
        final int start = Math.min(found.size(), (batch - 1) * PAGE_SIZE);
        final JsonObject answer = new JsonObject();
        answer.addProperty("batches", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return items(e, found.subList(start, Math.min(found.size(), start + PAGE_SIZE)), answer);
    }

    private boolean suggestions(StandInExchange e, List<JsonObject> articles) throws IOException {
        final String query = lower(e.param("query"));
        final List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if (found.size() < SUGGESTIONS && lower(article.get("title").getAsString()).startsWith(query)) {
                found.add(article);
            }
        }
        return items(e, found, null);
    }

    /**
     * Answers {"items": [...]} with each article's id, title, url, ns and imageUrl, plus the
     * fields already in the answer given.
     */
    private boolean items(StandInExchange e, List<JsonObject> articles, JsonObject answer) throws IOException {
        final JsonArray items = new JsonArray();
        for (JsonObject article : articles) {
            final JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "url", "ns", "imageUrl"}) {
                if (article.has(field)) {
                    item.add(field, article.get(field));
                }
            }
            items.add(item);
        }
        final JsonObject result = answer != null ? answer : new JsonObject();
        result.add("items", items);
        e.respondJson(result);
        return true;
    }

    /**
     * The articles in the namespaces; all of them when none are given.
     */
    private static List<JsonObject> inNamespaces(List<JsonObject> articles, List<String> namespaces) {
        final Set<String> wanted = new HashSet<>(namespaces);
        final List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if (wanted.isEmpty() || wanted.contains(article.get("ns").getAsString())) {
                found.add(article);
            }
        }
        return found;
    }

    /**
     * The article of a title, with underscores read as spaces.
     */
    private static JsonObject byTitle(List<JsonObject> articles, String title) {
        final String wanted = title == null ? null : title.replace('_', ' ');
        for (JsonObject article : articles) {
            if (article.get("title").getAsString().equals(wanted)) {
                return article;
            }
        }
        return null;
    }

    private static int views(JsonObject article) {
        return article.has("views") ? article.get("views").getAsInt() : 0;
    }

    private static List<String> strings(JsonElement array) {
        final List<String> values = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement value : array.getAsJsonArray()) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
