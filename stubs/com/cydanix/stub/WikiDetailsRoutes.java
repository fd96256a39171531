package com.cydanix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.util.Base64;
import java.util.List;

/**
 * The wikis' details from wikis.json's "wikis" (id, name, image URL, and the image itself as
 * base64 "imageData"): on the community host, /api/v1/Wikis/Details?ids=<comma-separated ids>
 * gives the listed wikis without their image data; on any host, the path of a wiki's image URL
 * gives that image's bytes.
 */
public class WikiDetailsRoutes implements Route {

    private static final String HOST = "community.cydanix.com";
    private static final String IMAGE_DATA = "imageData";

    @Override
    public boolean handle(StandInExchange exchange) throws IOException {
        final String host = exchange.getHost();
        final JsonArray wikis = exchange.getData().array("wikis.json", "wikis");
        if ((host.equals(HOST) || host.endsWith("." + HOST)) && "/api/v1/Wikis/Details".equals(exchange.getPath())) {
            final List<String> ids = exchange.listParam("ids", ",");
            final JsonArray items = new JsonArray();
            for (JsonElement wiki : wikis) {
                if (ids.contains(wiki.getAsJsonObject().get("id").getAsString())) {
                    final JsonObject item = wiki.getAsJsonObject().deepCopy();
                    item.remove(IMAGE_DATA);
                    items.add(item);
                }
            }
            exchange.respondJson("items", items);
            return true;
        }
        for (JsonElement wiki : wikis) {
            final JsonObject details = wiki.getAsJsonObject();
            if (details.has("image") && details.has(IMAGE_DATA)) {
                final URI image = URI.create(details.get("image").getAsString());
                if (host.equals(image.getHost()) && exchange.getPath().equals(image.getPath())) {
                    exchange.respond(200, "image/png", Base64.getDecoder().decode(details.get(IMAGE_DATA).getAsString()));
                    return true;
                }
            }
        }
        return false;
    }
}
