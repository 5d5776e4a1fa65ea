// Stand-in for the HY server (a sign-in and billing server that can't be had here). It answers the
// login check (Constants.URL_LOGIN) and the order creation (Constants.URL_PAY) on this machine,
// computing each answer from the request.
// Start: java stubs/server/hyserver/HyServer.java [port]   (port 18090, as assets/hy_game.json says)
package hyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HyServer {
    private final HttpServer server;
    private final Set<String> users = ConcurrentHashMap.newKeySet();
    private final AtomicInteger orders = new AtomicInteger();

    public HyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login/loginRequest", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String token = form.getOrDefault("Token", "");
                // Any non-empty Token passes; it is not verified with the channel here.
                if (token.isEmpty()) {
                    reply(exchange, json("transType", "CREATE_USER", "responseCode", "1", "message", "token missing"));
                    return;
                }
                String userId = "hy_" + form.getOrDefault("ChannelUserId", "");
                // Users are kept only in memory for this run, so after a restart the order
                // endpoint refuses every earlier user with code 2.
                users.add(userId);
                reply(exchange, json("transType", "CREATE_USER", "responseCode", "0", "message", "ok", "userId", userId));
            }
        });
        server.createContext("/payRequest/payRequest", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String userId = form.getOrDefault("UserId", "");
                if (!users.contains(userId)) {
                    reply(exchange, json("transType", "CREATE_ORDER", "responseCode", "2", "message", "unknown user"));
                    return;
                }
                String orderId = "HY" + System.currentTimeMillis() + "_" + orders.incrementAndGet();
                String accessKey = sha1(userId + "|" + orderId + "|" + form.get("Amount"));
                String ext = json("accessKey", accessKey, "orderNumber", orderId);
                reply(exchange, json("transType", "CREATE_ORDER", "responseCode", "0", "message", "ok", "orderId", orderId, "ext", ext));
            }
        });
    }

    public HyServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** How many orders were created. */
    public int orderCount() {
        return orders.get();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String json(String... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            out.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
        }
        return out.append('}').toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        new HyServer(port).start();
        System.out.println("HY server stand-in on http://127.0.0.1:" + port);
    }
}
