package com.cydanix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The community host (community.cydanix.com, also behind a domain prefix): the game guides'
 * resources from community.json's "resources", and an asset by its path from its "assets".
 */
public class CommunityRoutes implements Route {

    private static final String HOST = "community.cydanix.com";

    @Override
    public boolean handle(StandInExchange exchange) throws IOException {
        final String host = exchange.getHost();
        if (!host.equals(HOST) && !host.endsWith("." + HOST)) {
            return false;
        }
        final JsonObject community = exchange.getData().object("community.json");
        if ("/wikia.php".equals(exchange.getPath())) {
            if (!"GameGuides".equals(exchange.param("controller")) || !"resources".equals(exchange.param("method"))) {
                return false;
            }
            exchange.respondJson("resources", exchange.getData().array("community.json", "resources"));
            return true;
        }
        final JsonElement assets = community.get("assets");
        final JsonElement asset = assets != null && assets.isJsonObject()
                ? assets.getAsJsonObject().get(exchange.getPath()) : null;
        if (asset == null) {
            return false;
        }
        exchange.respondJson(asset);
        return true;
    }
}
