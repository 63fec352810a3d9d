// Stand-in for the weather web service the app calls (the `weather` and `forecast` paths of
// WeatherApi, OpenWeatherMap's API 2.5 by its default URL): a small HTTP server on 127.0.0.1 that
// computes every answer from the request (lat, lon, units, lang) and the current time. Nothing is
// read from a file. Start it with
//     java stubs/weatherserver/WeatherServer.java [port]
// and point the app at it with the system property weather.baseUrl=http://127.0.0.1:<port>/data/2.5/
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    private static final long STEP = 3 * 3600;
    /**
     * Sixteen steps cover two days; the real 5-day forecast gives 40 three-hour steps by default
     * and honours a cnt parameter, which this server ignores.
     */
    private static final int FORECAST_STEPS = 16;
    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    // Places the answer is named after: the nearest one to the asked coordinates.
    private static final Object[][] PLACES = {
            {"London", "GB", 51.51, -0.13}, {"Paris", "FR", 48.85, 2.35}, {"Berlin", "DE", 52.52, 13.40},
            {"Madrid", "ES", 40.42, -3.70}, {"Rome", "IT", 41.89, 12.48}, {"Moscow", "RU", 55.75, 37.62},
            {"Cairo", "EG", 30.04, 31.24}, {"Nairobi", "KE", -1.29, 36.82}, {"Mumbai", "IN", 19.08, 72.88},
            {"Tokyo", "JP", 35.68, 139.69}, {"Sydney", "AU", -33.87, 151.21}, {"New York", "US", 40.71, -74.01},
            {"Mexico City", "MX", 19.43, -99.13}, {"Sao Paulo", "BR", -23.55, -46.63}};

    // Descriptions of the condition codes 800, 801, 802, 803, 804, 500 and 600 by language.
    private static final Map<String, String[]> DESCRIPTIONS = Map.of(
            "en", new String[]{"clear sky", "few clouds", "scattered clouds", "broken clouds", "overcast clouds", "light rain", "light snow"},
            "de", new String[]{"klarer Himmel", "ein paar Wolken", "Mäßig bewölkt", "Überwiegend bewölkt", "Bedeckt", "Leichter Regen", "Mäßiger Schnee"},
            "fr", new String[]{"ciel dégagé", "peu nuageux", "partiellement nuageux", "nuageux", "couvert", "légère pluie", "légères chutes de neige"},
            "es", new String[]{"cielo claro", "algo de nubes", "nubes dispersas", "muy nuboso", "nubes", "lluvia ligera", "nevada ligera"});

    private final HttpServer server;

    /** Starts serving on 127.0.0.1 at the given port; 0 takes a free one. */
    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for the app's weather.baseUrl setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/data/2.5/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Weather stand-in serving " + server.baseUrl());
    }

    /**
     * No appid is read, so requests without a key are answered; OpenWeatherMap answers 401 when
     * the key is missing or wrong.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        int status = 200;
        String body;
        try {
            // Only lat and lon locate the place; the real service also takes a city name (q), a
            // city id or a zip code, which here give the 400 answer.
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException();
            Units units = new Units(query.getOrDefault("units", "standard"));
            // Only these four languages are known, and any other lang gets English text, where the
            // real service translates into many more.
            String[] texts = DESCRIPTIONS.getOrDefault(query.getOrDefault("lang", "en"), DESCRIPTIONS.get("en"));
            long now = Instant.now().getEpochSecond();
            if (path.endsWith("/weather")) {
                body = weather(lat, lon, now, units, texts);
            } else if (path.endsWith("/forecast")) {
                body = forecast(lat, lon, now, units, texts);
            } else {
                status = 404;
                body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
            }
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String weather(double lat, double lon, long now, Units units, String[] texts) {
        // The name is the nearest of the fourteen places above, however far away; the real service
        // names the nearest locality it knows.
        Object[] place = PLACES[0];
        double nearest = Double.MAX_VALUE;
        for (Object[] candidate : PLACES) {
            double d = distanceKm(lat, lon, (Double) candidate[2], (Double) candidate[3]);
            if (d < nearest) {
                nearest = d;
                place = candidate;
            }
        }
        long day = now - Math.floorMod(now, 86400);
        double noon = 12 - lon / 15;
        double halfDay = halfDayHours(lat, now);
        StringBuilder json = new StringBuilder("{");
        json.append("\"coord\":{\"lon\":").append(num(lon)).append(",\"lat\":").append(num(lat)).append("},");
        readings(json, lat, lon, now, units, texts);
        // No timezone, id or base field is written, though the real current-weather answer carries
        // them.
        json.append(",\"name\":\"").append(place[0]).append("\",\"sys\":{\"country\":\"").append(place[1])
                .append("\",\"sunrise\":").append(day + Math.round((noon - halfDay) * 3600))
                .append(",\"sunset\":").append(day + Math.round((noon + halfDay) * 3600))
                .append("},\"dt\":").append(now).append(",\"cod\":200}");
        return json.toString();
    }

    private static String forecast(double lat, double lon, long now, Units units, String[] texts) {
        // Steps of three hours from the step that holds the current time.
        long first = now - Math.floorMod(now, STEP);
        // No city object is written, though the real forecast answer holds one with the place's
        // name, coordinates, timezone, sunrise and sunset.
        StringBuilder json = new StringBuilder("{\"cod\":\"200\",\"cnt\":").append(FORECAST_STEPS).append(",\"list\":[");
        for (int i = 0; i < FORECAST_STEPS; i++) {
            long time = first + i * STEP;
            json.append(i == 0 ? "{" : ",{").append("\"dt\":").append(time).append(',');
            readings(json, lat, lon, time, units, texts);
            json.append(",\"dt_txt\":\"").append(DT_TXT.format(Instant.ofEpochSecond(time))).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** The main, clouds, wind, visibility and weather fields for a place at a time. */
    private static void readings(StringBuilder json, double lat, double lon, long time, Units units, String[] texts) {
        double localHour = Math.floorMod(time + Math.round(lon * 240), 86400) / 3600.0;
        double season = Math.cos(2 * Math.PI * (dayOfYear(time) - 172) / 365.0) * Math.signum(lat);
        double celsius = 28 - 0.45 * Math.abs(lat) + 8 * season * Math.min(Math.abs(lat), 60) / 60
                + 5 * Math.cos(2 * Math.PI * (localHour - 15) / 24);
        int clouds = (int) Math.round(50 + 50 * Math.sin(lat * 0.3 + time / 21600.0) * Math.cos(lon * 0.2 + time / 43200.0));
        int humidity = 40 + clouds / 2;
        int pressure = (int) Math.round(1013 + 10 * Math.cos(lat * 0.1 + time / 86400.0) - clouds / 10.0);
        double wind = 2 + 6 * Math.abs(Math.sin(lon * 0.1 + time / 30000.0));
        double feels = celsius + (celsius > 26 ? (humidity - 40) * 0.1 : 0) - (celsius < 10 ? wind * 0.7 : 0);
        // Conditions 500 and 600 come without the rain or snow volume the real service adds when
        // it rains or snows.
        int condition = clouds < 11 ? 0 : clouds < 25 ? 1 : clouds < 50 ? 2 : clouds < 85 ? 3 : clouds < 95 ? 4 : celsius < 0 ? 6 : 5;
        int[] ids = {800, 801, 802, 803, 804, 500, 600};
        String[] mains = {"Clear", "Clouds", "Clouds", "Clouds", "Clouds", "Rain", "Snow"};
        json.append("\"main\":{\"temp\":").append(num(units.temperature(celsius)))
                .append(",\"feels_like\":").append(num(units.temperature(feels)))
                .append(",\"temp_min\":").append(num(units.temperature(celsius - 1.5)))
                .append(",\"temp_max\":").append(num(units.temperature(celsius + 1.5)))
                .append(",\"pressure\":").append(pressure).append(",\"humidity\":").append(humidity).append("},")
                .append("\"visibility\":").append(10000 - clouds * 40).append(',')
                .append("\"wind\":{\"speed\":").append(num(units.speed(wind)))
                .append(",\"deg\":").append(Math.floorMod(Math.round(lat * 7 + lon * 3 + time / 600.0), 360)).append("},")
                .append("\"clouds\":{\"all\":").append(clouds).append("},")
                .append("\"weather\":[{\"id\":").append(ids[condition]).append(",\"main\":\"").append(mains[condition])
                .append("\",\"description\":\"").append(texts[condition]).append("\"}]");
    }

    /** Half the day's length in hours, from the sun's declination; 0 or 12 in polar night or day. */
    private static double halfDayHours(double lat, long time) {
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear(time)) / 365.0);
        double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(declination);
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
    }

    private static int dayOfYear(long time) {
        return Instant.ofEpochSecond(time).atZone(ZoneOffset.UTC).getDayOfYear();
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** metric: Celsius and m/s; imperial: Fahrenheit and miles an hour; standard: Kelvin and m/s. */
    private static final class Units {
        private final String name;

        Units(String name) {
            this.name = name;
        }

        double temperature(double celsius) {
            return "metric".equals(name) ? celsius : "imperial".equals(name) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        }

        double speed(double metresPerSecond) {
            return "imperial".equals(name) ? metresPerSecond * 2.23694 : metresPerSecond;
        }
    }
}
