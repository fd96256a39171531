package com.cydanix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the servers behind the app's hosts (the wikis' wikia.php and api.php, the content
 * services on services.cydanix.com, the community host), which can't be had here. One small HTTP
 * server on 127.0.0.1, reached through the JVM's proxy properties (http.proxyHost/http.proxyPort),
 * that routes each request by Host and path and computes its answer from the JSON data of a folder
 * (stubs/data by default), read at start. An unknown route answers 404.
 */
public class StandInServer {

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /**
     * The routes, asked in this order; each service or host group adds its own class here.
     */
    private static List<Route> routes() {
        return Arrays.<Route>asList(
                new ContentRoutes(),
                new FandomRoutes(),
                new CommunityRoutes(),
                new WikiDetailsRoutes(),
                new WikiApiRoutes());
    }

    /**
     * Starts a server on a free port of 127.0.0.1 with the data of the folder.
     */
    public static StandInServer start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public static StandInServer start(File dataDir, int port) throws IOException {
        final StandInData data = new StandInData(dataDir);
        final List<Route> routes = routes();
        final HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StandInServer standInServer = new StandInServer(httpServer);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange httpExchange) throws IOException {
                final StandInExchange exchange = new StandInExchange(httpExchange, data);
                final String query = httpExchange.getRequestURI().getRawQuery();
                standInServer.requests.add(exchange.getHost() + " " + httpExchange.getRequestURI().getRawPath()
                        + (query != null ? "?" + query : ""));
                try {
                    for (Route route : routes) {
                        if (route.handle(exchange)) {
                            return;
                        }
                    }
                    exchange.notFound();
                } catch (RuntimeException e) {
                    exchange.respond(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
                } finally {
                    httpExchange.close();
                }
            }
        });
        httpServer.start();
        return standInServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The requests received so far, each as "host path?query" (the query only when there is one).
     */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * Serves a data folder (default stubs/data) on a port (default a free one) until stopped.
     */
    public static void main(String[] args) throws IOException {
        final File dataDir = new File(args.length > 0 ? args[0] : "stubs/data");
        final int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        final StandInServer server = start(dataDir, port);
        System.out.println("Stand-in server on 127.0.0.1 port " + server.getPort() + " serving " + dataDir);
    }
}
