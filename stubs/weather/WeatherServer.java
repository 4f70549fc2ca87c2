// Stands for the Open-Meteo forecast server on this machine: /v1/forecast answers the "current" fields WeatherFetcher reads,
// computed from the query (warmer towards the equator; the sky from the longitude band, snow below freezing).
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    private static final int[] SKIES = {0, 2, 45, 53, 63, 95};

    /** Starts on the loopback address (port 0 picks a free one); point WeatherFetcher at it with -Dweather.url=http://localhost:PORT/v1/forecast. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/forecast", WeatherServer::answer);
        server.start();
        return server;
    }

    /**
     * Unlike Open-Meteo, which answers only the fields named in its current parameter and adds
     * units, timezone and elevation, this stub ignores every parameter but latitude and longitude
     * and always returns just these two current fields.
     */
    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        int status = 200;
        String body;
        try {
            double latitude = Double.parseDouble(query.get("latitude"));
            double longitude = Double.parseDouble(query.get("longitude"));
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) throw new IllegalArgumentException();
            double temperature = Math.round((30 - 0.6 * Math.abs(latitude)) * 10) / 10.0;
            int code = temperature < 0 ? 73 : SKIES[(int) ((longitude + 180) / 60) % SKIES.length];
            body = String.format(Locale.ROOT, "{\"latitude\":%s,\"longitude\":%s,\"current\":{\"temperature_2m\":%s,\"weather_code\":%d}}", latitude, longitude, temperature, code);
        } catch (RuntimeException e) {
            status = 400;
            // The reason is fixed here, whatever was wrong; Open-Meteo names the actual fault.
            body = "{\"error\":true,\"reason\":\"latitude and longitude must be given in range\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
