package com.cydanix.stub;

import com.google.gson.JsonElement;

import java.io.IOException;

/**
 * The content services on services.cydanix.com. content-entity/content-feed/from-wiki-id/<id>
 * answers {"content": [...]} with the items feeds.json holds under that wiki id.
 */
public class ContentRoutes implements Route {

    private static final String HOST = "services.cydanix.com";
    private static final String FEED_PATH = "/content-entity/content-feed/from-wiki-id/";

    @Override
    public boolean handle(StandInExchange exchange) throws IOException {
        if (!HOST.equals(exchange.getHost()) || !exchange.getPath().startsWith(FEED_PATH)) {
            return false;
        }
        final String wikiId = exchange.getPath().substring(FEED_PATH.length());
        final JsonElement items = exchange.getData().object("feeds.json").get(wikiId);
        if (items == null) {
            return false;
        }
        exchange.respondJson("content", items);
        return true;
    }
}
