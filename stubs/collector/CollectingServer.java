/*
 * Stand-in for the analytics collecting server (not in this tree) that CTOAnalyticsService posts
 * its batches to. It listens on this machine's loopback address only, takes each POSTed JSON batch,
 * keeps it and its events and answers 202 Accepted with the count it took, which the service counts as
 * sent; a body that is not a batch gets 400 and any other method 405, which the service counts as
 * failed.
 * apiHost in src/main/assets/CTOAnalyticsConfig.plist points the program at it (port 8089).
 */
package collector;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectingServer {

    private final HttpServer server;
    private final List<JsonObject> records = new CopyOnWriteArrayList<>();
    private final List<JsonObject> batches = new CopyOnWriteArrayList<>();

    private CollectingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::collect);
        server.start();
    }

    /** Listens on 127.0.0.1 at the port (0: any free port). */
    public static CollectingServer start(int port) throws IOException {
        return new CollectingServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The records (event and session) of every accepted batch, in arrival order. */
    public List<JsonObject> records() {
        return records;
    }

    /** Every accepted batch, whole (guest, flex and the rest), in arrival order. */
    public List<JsonObject> batches() {
        return batches;
    }

    public void stop() {
        server.stop(0);
    }

    private void collect(HttpExchange exchange) throws IOException {
        int status = 405;
        String answer = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            try {
                JsonObject batch = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray events = batch.getAsJsonArray("events");
                for (JsonElement record : events) {
                    records.add(record.getAsJsonObject());
                }
                batches.add(batch);
                System.out.println("collected a batch of " + events.size() + " events");
                answer = "{\"received\":" + events.size() + "}";
                status = 202;
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        CollectingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("collecting analytics batches at " + server.url());
    }
}
