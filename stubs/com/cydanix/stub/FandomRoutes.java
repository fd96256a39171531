package com.cydanix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The fandom items on services.cydanix.com: content-entity/fandom-items?appTag=<tag>&lang=<code>
 * answers {"items": [...]} with fandom.json's items of that app tag and language, in their order.
 */
public class FandomRoutes implements Route {

    private static final String HOST = "services.cydanix.com";
    private static final String PATH = "/content-entity/fandom-items";

    @Override
    public boolean handle(StandInExchange exchange) throws IOException {
        if (!HOST.equals(exchange.getHost()) || !PATH.equals(exchange.getPath())) {
            return false;
        }
        final JsonArray items = new JsonArray();
        for (JsonElement element : exchange.getData().array("fandom.json", "items")) {
            final JsonObject item = element.getAsJsonObject().deepCopy();
            final JsonElement appTag = item.remove("appTag");
            final JsonElement lang = item.remove("lang");
            if (appTag != null && appTag.getAsString().equals(exchange.param("appTag"))
                    && lang != null && lang.getAsString().equals(exchange.param("lang"))) {
                items.add(item);
            }
        }
        exchange.respondJson("items", items);
        return true;
    }
}
