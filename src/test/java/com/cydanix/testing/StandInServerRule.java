package com.cydanix.testing;

import com.cydanix.stub.StandInServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the stand-in server for a test, with the data files the test gives (file name to JSON
 * text) in a temporary folder, and points the JVM's HTTP proxy at it; stops it and clears the
 * proxy after the test.
 */
public class StandInServerRule extends ExternalResource {

    private static final String PROXY_HOST = "http.proxyHost";
    private static final String PROXY_PORT = "http.proxyPort";

    private final Map<String, String> files = new LinkedHashMap<>();
    private File dataDir;
    private StandInServer server;

    /**
     * Adds a data file, e.g. with("articles.json", "{...}"); before the test starts.
     */
    public StandInServerRule with(String fileName, String json) {
        files.put(fileName, json);
        return this;
    }

    @Override
    protected void before() throws IOException {
        dataDir = Files.createTempDirectory("stand-in-data").toFile();
        for (Map.Entry<String, String> file : files.entrySet()) {
            Files.write(new File(dataDir, file.getKey()).toPath(), file.getValue().getBytes(StandardCharsets.UTF_8));
        }
        server = StandInServer.start(dataDir);
        System.setProperty(PROXY_HOST, "127.0.0.1");
        System.setProperty(PROXY_PORT, String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        System.clearProperty(PROXY_HOST);
        System.clearProperty(PROXY_PORT);
        server.stop();
        for (String fileName : files.keySet()) {
            new File(dataDir, fileName).delete();
        }
        dataDir.delete();
    }

    public StandInServer getServer() {
        return server;
    }

    /**
     * The requests the server received, each as "host path?query".
     */
    public List<String> getRequests() {
        return server.getRequests();
    }
}
