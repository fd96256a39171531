package com.cydanix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The discussions service on services.cydanix.com/discussion/.
 * feeds/<feedId>?cursor=&limit=&userId= answers a page of the posts social_feeds.json holds under
 * that feed id ({"posts": [...], "nextCursor": ...}; the cursor is the index of the page's first
 * post, limit 10 by default). PUT and DELETE <siteId>/votes/post/<postId>?userId= add and remove
 * that user's upvote of the post and answer the post. Upvotes are kept per user and post while the
 * server runs; a post's upvoteCount is its count in the data plus its kept upvotes, and upvoted
 * tells whether the request's user is among them.
 */
public class DiscussionRoutes implements Route {

    private static final String HOST = "services.cydanix.com";
    private static final String FEED_PATH = "/discussion/feeds/";
    private static final String VOTE_PATH = "/votes/post/";

    private final Map<String, Set<String>> upvotes = new HashMap<>();

    @Override
    public boolean handle(StandInExchange exchange) throws IOException {
        final String path = exchange.getPath();
        if (!HOST.equals(exchange.getHost()) || !path.startsWith("/discussion/")) {
            return false;
        }
        final JsonObject feeds = exchange.getData().object("social_feeds.json");
        if (path.startsWith(FEED_PATH) && "GET".equals(exchange.getMethod())) {
            final JsonElement posts = feeds.get(path.substring(FEED_PATH.length()));
            if (posts == null) {
                return false;
            }
            exchange.respondJson(page(posts.getAsJsonArray(), exchange));
            return true;
        }
        final int vote = path.indexOf(VOTE_PATH);
        final String userId = exchange.param("userId");
        if (vote < 0 || userId == null) {
            return false;
        }
        final JsonObject post = findPost(feeds, path.substring(vote + VOTE_PATH.length()));
        if (post == null) {
            return false;
        }
        synchronized (upvotes) {
            final Set<String> users = upvotesOf(post.get("id").getAsString());
            if ("PUT".equals(exchange.getMethod())) {
                users.add(userId);
            } else if ("DELETE".equals(exchange.getMethod())) {
                users.remove(userId);
            } else {
                return false;
            }
        }
        exchange.respondJson(asSeenBy(post, userId));
        return true;
    }

    private JsonObject page(JsonArray posts, StandInExchange exchange) {
        final int start = exchange.intParam("cursor", 0);
        final int end = Math.min(posts.size(), start + exchange.intParam("limit", 10));
        final JsonArray pagePosts = new JsonArray();
        for (int i = start; i < end; i++) {
            pagePosts.add(asSeenBy(posts.get(i).getAsJsonObject(), exchange.param("userId")));
        }
        final JsonObject page = new JsonObject();
        page.add("posts", pagePosts);
        if (end < posts.size()) {
            page.addProperty("nextCursor", String.valueOf(end));
        }
        return page;
    }

    private static JsonObject findPost(JsonObject feeds, String postId) {
        for (Map.Entry<String, JsonElement> feed : feeds.entrySet()) {
            for (JsonElement post : feed.getValue().getAsJsonArray()) {
                if (postId.equals(post.getAsJsonObject().get("id").getAsString())) {
                    return post.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject asSeenBy(JsonObject post, String userId) {
        final JsonObject seen = post.deepCopy();
        synchronized (upvotes) {
            final Set<String> users = upvotesOf(post.get("id").getAsString());
            final JsonElement count = post.get("upvoteCount");
            seen.addProperty("upvoteCount", (count != null ? count.getAsInt() : 0) + users.size());
            seen.addProperty("upvoted", userId != null && users.contains(userId));
        }
        return seen;
    }

    private Set<String> upvotesOf(String postId) {
        Set<String> users = upvotes.get(postId);
        if (users == null) {
            users = new HashSet<>();
            upvotes.put(postId, users);
        }
        return users;
    }
}
