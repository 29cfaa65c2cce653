// Stand-in for the app's price backend (https://coinwidget.example), JDK only. It answers
// /api/widgetPrices?symbols=A,B&currency=C with {"prices":{"A":{"price":..,"changePct24h":..}}},
// computed from the USD prices and currency rates in stubs/price-data.csv, and
// /api/widgetPing?uid=..&platform=..&surface=.. with 200 when a uid is given.
// Run: java -cp target/classes PriceServer [port] [data file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PriceServer {
    private final Map<String, double[]> coins = new HashMap<>();
    private final Map<String, Double> rates = new HashMap<>();

    /** Reads lines "SYMBOL,usdPrice,changePct24h" and "@CURRENCY,unitsPerUsd"; # starts a comment. */
    public PriceServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split(",");
            if (parts[0].isEmpty() || parts[0].startsWith("#")) continue;
            if (parts[0].startsWith("@")) {
                rates.put(parts[0].substring(1).toUpperCase(Locale.ROOT), Double.parseDouble(parts[1]));
            } else {
                coins.put(parts[0].toUpperCase(Locale.ROOT), new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[2])});
            }
        }
    }

    public static HttpServer start(int port, Path data) throws IOException {
        PriceServer prices = new PriceServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/widgetPrices", exchange -> {
            Map<String, String> query = query(exchange);
            String body = prices.pricesJson(query.getOrDefault("symbols", ""), query.getOrDefault("currency", "USD"));
            reply(exchange, body == null ? 400 : 200, body == null ? "{\"error\":\"unknown currency\"}" : body);
        });
        server.createContext("/api/widgetPing", exchange -> {
            boolean ok = !query(exchange).getOrDefault("uid", "").isEmpty();
            reply(exchange, ok ? 200 : 400, ok ? "{\"ok\":true}" : "{\"error\":\"uid missing\"}");
        });
        server.start();
        return server;
    }

    /** Prices of the known symbols in the currency, or null for an unknown currency. */
    public String pricesJson(String symbols, String currency) {
        Double rate = rates.get(currency.toUpperCase(Locale.ROOT));
        if (rate == null) return null;
        StringBuilder out = new StringBuilder("{\"prices\":{");
        boolean first = true;
        for (String symbol : symbols.split(",")) {
            double[] coin = coins.get(symbol.toUpperCase(Locale.ROOT));
            if (coin == null) continue;
            if (!first) out.append(',');
            first = false;
            out.append('"').append(symbol).append("\":{\"price\":").append(Math.round(coin[0] * rate * 1e6) / 1e6)
                .append(",\"changePct24h\":").append(coin[1]).append('}');
        }
        return out.append("}}").toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/price-data.csv");
        HttpServer server = start(port, data);
        System.out.println("Price server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
