package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's config server (the backend is not to be had), on the JDK's HTTP server on
 * this machine. Its store, read from a JSON file at start, has a "config" entry for each key that
 * api/queryConfigByKey is asked for, and a "policy" entry for each "umengid/channelId" pair that
 * api/getPolicyInfo is asked for; what it does not hold gets code 404.
 * Arguments: the port (8080) and the store (stubs/server/store.json); README says how to start it.
 */
public class ConfigServer {
    private final HttpServer http;
    private final JsonObject store;

    public ConfigServer(int port, Path storeFile) throws IOException {
        store = JsonParser.parseString(Files.readString(storeFile)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/queryConfigByKey", exchange ->
                answer(exchange, "config", form(exchange).get("key")));
        http.createContext("/api/getPolicyInfo", exchange -> {
            Map<String, String> form = form(exchange);
            answer(exchange, "policy", form.get("umengid") + "/" + form.get("channelId"));
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path storeFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/store.json");
        new ConfigServer(port, storeFile);
        System.out.println("config server on http://127.0.0.1:" + port + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void answer(HttpExchange exchange, String section, String key) throws IOException {
        JsonElement entry = store.has(section) ? store.getAsJsonObject(section).get(key) : null;
        String body = entry != null ? entry.toString() : "{\"code\":404,\"msg\":\"nothing stored for " + key + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
