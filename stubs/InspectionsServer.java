/*
 * Stand-in for the app's API server, which can't be had here. It takes the inspections that the
 * app submits, keeps them in memory and prints each one. Run it as a single-file program:
 *
 *     java stubs/InspectionsServer.java [port]
 *
 * and point the app at it with -Dapi.url=http://localhost:PORT/ (the default port is 8080).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InspectionsServer {
    private static final String[] REQUIRED_FIELDS = {
            "inspectorName", "inspectorEmail", "clientName", "clientEmail", "clientZipcode"
    };

    private static final List<Map<String, String>> INSPECTIONS = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/inspections", InspectionsServer::handleInspections);
        server.start();
        System.out.println("Inspections server listening on http://localhost:" + port + "/");
    }

    private static void handleInspections(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = parseForm(body);
        for (String name : REQUIRED_FIELDS) {
            String value = fields.get(name);
            if (value == null || value.isEmpty()) {
                answer(exchange, "{\"ok\":false,\"error\":\"" + name + " is missing\"}");
                return;
            }
        }
        int id;
        synchronized (INSPECTIONS) {
            INSPECTIONS.add(fields);
            id = INSPECTIONS.size();
        }
        System.out.println("Inspection " + id + " recorded: " + fields);
        answer(exchange, "{\"ok\":true,\"result\":{\"id\":" + id + "}}");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
