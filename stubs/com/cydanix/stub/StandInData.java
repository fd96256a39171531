package com.cydanix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's data: every *.json file of a folder, read once at start and kept by its
 * file name.
 */
public class StandInData {

    private final Map<String, JsonElement> files = new HashMap<>();

    public StandInData(File dir) throws IOException {
        final File[] jsonFiles = dir.listFiles();
        if (jsonFiles == null) {
            throw new IOException("Not a data folder: " + dir);
        }
        for (File file : jsonFiles) {
            if (file.getName().endsWith(".json")) {
                final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                files.put(file.getName(), new JsonParser().parse(text));
            }
        }
    }

    /**
     * The object of a file, e.g. object("articles.json"); empty when there is no such file.
     */
    public JsonObject object(String fileName) {
        final JsonElement element = files.get(fileName);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * The array under a key of a file's object; empty when there is none.
     */
    public JsonArray array(String fileName, String key) {
        final JsonElement element = object(fileName).get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
