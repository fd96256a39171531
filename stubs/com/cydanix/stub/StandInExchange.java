package com.cydanix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One request to the stand-in server: its host (without port), path and decoded query
 * parameters, the server's data, and the ways to answer.
 */
public class StandInExchange {

    private static final Gson GSON = new Gson();

    private final HttpExchange exchange;
    private final StandInData data;
    private final String host;
    private final Map<String, String> params = new HashMap<>();

    StandInExchange(HttpExchange exchange, StandInData data) {
        this.exchange = exchange;
        this.data = data;
        final String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        final String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                final int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    public String getHost() {
        return host;
    }

    public String getMethod() {
        return exchange.getRequestMethod();
    }

    public String getPath() {
        return exchange.getRequestURI().getPath();
    }

    /**
     * A query parameter, or null when the request has none of that name.
     */
    public String param(String name) {
        return params.get(name);
    }

    /**
     * An integer query parameter, or the fallback when it is missing or not a number.
     */
    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The parts of a parameter that lists values with the separator, empty ones left out; none
     * when the parameter is missing.
     */
    public List<String> listParam(String name, String separator) {
        final List<String> parts = new ArrayList<>();
        final String value = params.get(name);
        if (value != null) {
            for (String part : value.split(Pattern.quote(separator))) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    public StandInData getData() {
        return data;
    }

    public void respondJson(JsonElement body) throws IOException {
        respond(200, GSON.toJson(body));
    }

    /**
     * Answers {"<key>": value}.
     */
    public void respondJson(String key, JsonElement value) throws IOException {
        final JsonObject answer = new JsonObject();
        answer.add(key, value);
        respondJson(answer);
    }

    public void notFound() throws IOException {
        final JsonObject error = new JsonObject();
        error.addProperty("error", "No route for " + host + " " + getPath());
        respond(404, GSON.toJson(error));
    }

    public void respond(int status, String json) throws IOException {
        respond(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public void respond(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // One request per connection, so no client keeps a connection to a stopped server.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
