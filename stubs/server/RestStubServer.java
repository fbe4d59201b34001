/*
 * Each request goes through handle, which asks route to pick an endpoint by method and path end
 * and turns any RuntimeException from parsing or casting into a 400 answer. It then writes the
 * Answer's headers and its body as JSON, after whole has turned integral doubles back into longs.
 * The data map is parsed once at start and only read, except that token adds new users to its
 * users list. Because token is synchronized, two sign-ins cannot take the same size-plus-one id.
 * Issued tokens map to a user id in a concurrent map (0 for guests), and user looks them up from
 * the Bearer header.
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend services, which cannot be had here: the bans data service (ban
 * updates and bans), the translation service, the routing engine, the places search, the sign-in
 * token service, the accounts service and the licence server. One small HTTP server (the JDK's) on
 * a loopback port answers the endpoints of the app's Retrofit interfaces from its own data file
 * (stubs/server/data.json: bans, ban updates, countries, places, users):
 * <ul>
 * <li>GET bans/updates?since&page: the updates after since, oldest first, PAGE_SIZE a page, with
 *     the X-Page and X-Total-Pages headers; GET bans?ids: the bans with those ids.</li>
 * <li>GET translations?ids&language: a plain stand-in for a translation service, each additional
 *     info text marked with the asked language, "[de] text".</li>
 * <li>POST routes: a plain stand-in for a routing engine: the straight line between the first and
 *     last way point, the countries crossed (nearest country centre of points along it), distance
 *     and travel time at AVERAGE_SPEED_KMH, and the bans of those countries in the time window.</li>
 * <li>GET autosuggest?query&maxResults, GET lookup?id: the places whose label holds the query.</li>
 * <li>POST token: client_credentials gives a guest token; password checks e-mail or username and
 *     password; any other grant (a sign-in provider's token) signs in the user with that e-mail,
 *     made on first sign-in once the terms are accepted (a malformed e-mail is refused with
 *     invalid_email). GET users: the profile of the Bearer
 *     token's user.</li>
 * <li>GET licences, POST licences/{code}/activation: a licence server, so it always refuses.</li>
 * </ul>
 * Paths are matched by their end, so the host part that the app's base-URL setting puts in front
 * (http://127.0.0.1:PORT/data.route-rules.example/api/rest/bans) does not matter.
 */
public final class RestStubServer {
    static final int PAGE_SIZE = 2;
    static final double AVERAGE_SPEED_KMH = 70.0;
    static final double ROAD_FACTOR = 1.2;

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Object> data;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final HttpServer http;

    @SuppressWarnings("unchecked")
    private RestStubServer(int port, File dataFile) throws IOException {
        data = (Map<String, Object>) json.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the loopback port (0: a free one) with the data file. */
    public static RestStubServer start(int port, File dataFile) throws IOException {
        return new RestStubServer(port, dataFile);
    }

    /** The value for the app's setting bans.api.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Start command: serves on the port given as the first argument or as -Dserver.port (else a
     * free one) and prints the URL to give the app as -Dbans.api.url.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 0);
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        RestStubServer server = start(port, dataFile);
        System.out.println("bans.api.url=" + server.url());
    }

    private static final class Answer {
        final int code;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            answer = error(400, "bad_request: " + e.getMessage());
        }
        byte[] bytes = json.toJson(whole(answer.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        answer.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(answer.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher activation = Pattern.compile(".*/licences/([^/]+)/activation$").matcher(path);
        if (method.equals("GET") && path.endsWith("/bans/updates")) return banUpdates(query);
        if (method.equals("GET") && path.endsWith("/bans")) return new Answer(200, bans(query.get("ids")));
        if (method.equals("GET") && path.endsWith("/translations")) return translations(query);
        if (method.equals("POST") && path.endsWith("/routes")) return routes(json.fromJson(body));
        if (method.equals("GET") && path.endsWith("/autosuggest")) return autosuggest(query);
        if (method.equals("GET") && path.endsWith("/lookup")) return lookup(query.get("id"));
        if (method.equals("POST") && path.endsWith("/token")) return token(form(body));
        if (method.equals("GET") && path.endsWith("/users")) return user(exchange.getRequestHeaders().getFirst("Authorization"));
        if (method.equals("GET") && path.endsWith("/licences")) return error(403, "licence_not_found");
        if (method.equals("POST") && activation.matches()) return error(403, "licence_code_invalid");
        return error(404, "not_found");
    }

    private Answer banUpdates(Map<String, String> query) {
        long since = Long.parseLong(query.getOrDefault("since", "0"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        List<Map<String, Object>> after = new ArrayList<>();
        for (Map<String, Object> update : list("updates")) {
            if (number(update.get("updateDate")) > since) after.add(update);
        }
        after.sort((a, b) -> Long.compare(number(a.get("updateDate")), number(b.get("updateDate"))));
        int totalPages = Math.max(1, (after.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(after.size(), (page - 1) * PAGE_SIZE);
        Answer answer = new Answer(200, after.subList(from, Math.min(after.size(), from + PAGE_SIZE)));
        answer.headers.put("X-Page", String.valueOf(page));
        answer.headers.put("X-Total-Pages", String.valueOf(totalPages));
        return answer;
    }

    private List<Map<String, Object>> bans(String ids) {
        List<String> wanted = Arrays.asList(ids == null ? new String[0] : ids.split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> ban : list("bans")) {
            if (wanted.contains(String.valueOf(number(ban.get("id"))))) found.add(ban);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private Answer translations(Map<String, String> query) {
        String language = query.getOrDefault("language", "en");
        List<String> wanted = Arrays.asList(query.getOrDefault("ids", "").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> ban : list("bans")) {
            for (Map<String, Object> info : (List<Map<String, Object>>) ban.get("additionalInformation")) {
                if (!wanted.contains(String.valueOf(number(info.get("id"))))) continue;
                Map<String, Object> translation = new LinkedHashMap<>();
                translation.put("id", number(info.get("id")));
                translation.put("translation", "[" + language + "] " + info.get("text"));
                translation.put("language", language);
                translation.put("englishText", info.get("text"));
                found.add(translation);
            }
        }
        return new Answer(200, found);
    }

    @SuppressWarnings("unchecked")
    private Answer routes(Object request) {
        Map<String, Object> req = (Map<String, Object>) request;
        List<Map<String, Object>> points = (List<Map<String, Object>>) req.get("wayPoints");
        Map<String, Object> filters = req.get("filters") == null ? new HashMap<>() : (Map<String, Object>) req.get("filters");
        if (points == null || points.size() < 2) return error(400, "two_way_points_needed");
        double lat1 = (Double) points.get(0).get("latitude"), lng1 = (Double) points.get(0).get("longitude");
        double lat2 = (Double) points.get(points.size() - 1).get("latitude"), lng2 = (Double) points.get(points.size() - 1).get("longitude");
        List<String> countries = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            String country = nearestCountry(lat1 + (lat2 - lat1) * i / 100, lng1 + (lng2 - lng1) * i / 100);
            if (countries.isEmpty() || !countries.get(countries.size() - 1).equals(country)) countries.add(country);
        }
        long distance = Math.round(haversineKm(lat1, lng1, lat2, lng2) * ROAD_FACTOR * 1000);
        long travelTime = Math.round(distance / 1000.0 / AVERAGE_SPEED_KMH * 3600);
        OffsetDateTime departure;
        if (filters.get("departure") != null) {
            departure = OffsetDateTime.parse((String) filters.get("departure"));
        } else if (filters.get("arrival") != null) {
            departure = OffsetDateTime.parse((String) filters.get("arrival")).minusSeconds(travelTime);
        } else {
            departure = OffsetDateTime.now(ZoneOffset.UTC).withNano(0);
        }
        OffsetDateTime arrival = departure.plusSeconds(travelTime);
        List<Object> banTypes = filters.get("banTypes") == null ? new ArrayList<>() : (List<Object>) filters.get("banTypes");
        List<Long> bansOnRoute = new ArrayList<>();
        for (Map<String, Object> ban : list("bans")) {
            boolean inCountry = countries.contains(ban.get("countryCode"));
            boolean inTime = !LocalDate.parse((String) ban.get("dateStart")).isAfter(arrival.toLocalDate())
                    && !LocalDate.parse((String) ban.get("dateEnd")).isBefore(departure.toLocalDate());
            boolean ofType = banTypes.isEmpty() || banTypes.contains(ban.get("type"));
            if (inCountry && inTime && ofType) bansOnRoute.add(number(ban.get("id")));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("countries", countries);
        item.put("bans", bansOnRoute);
        item.put("distance", distance);
        item.put("departure", departure.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        item.put("arrival", arrival.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        item.put("travelTime", travelTime);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("mainRoute", item);
        route.put("alternativeRoutes", new ArrayList<>());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("routes", List.of(route));
        return new Answer(200, answer);
    }

    private String nearestCountry(double lat, double lng) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, Object> country : list("countries")) {
            double d = haversineKm(lat, lng, (Double) country.get("lat"), (Double) country.get("lng"));
            if (d < bestDistance) {
                bestDistance = d;
                best = (String) country.get("code");
            }
        }
        return best;
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    private Answer autosuggest(Map<String, String> query) {
        String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        int max = Integer.parseInt(query.getOrDefault("maxResults", "10"));
        List<Map<String, Object>> suggestions = new ArrayList<>();
        for (Map<String, Object> place : list("places")) {
            if (suggestions.size() >= max || !((String) place.get("label")).toLowerCase(Locale.ROOT).contains(text)) continue;
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("label", place.get("label"));
            address.put("city", place.get("city"));
            address.put("country", place.get("country"));
            address.put("postalCode", place.get("postalCode"));
            Map<String, Object> suggestion = new LinkedHashMap<>();
            suggestion.put("id", place.get("id"));
            suggestion.put("address", address);
            suggestions.add(suggestion);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("suggestions", suggestions);
        return new Answer(200, answer);
    }

    private Answer lookup(String id) {
        for (Map<String, Object> place : list("places")) {
            if (!place.get("id").equals(id)) continue;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", id);
            answer.put("title", place.get("city"));
            answer.put("position", Map.of("lat", place.get("lat"), "lng", place.get("lng")));
            answer.put("address", Map.of("label", place.get("label")));
            return new Answer(200, answer);
        }
        return error(404, "place_not_found");
    }

    private synchronized Answer token(Map<String, String> fields) {
        String grant = fields.getOrDefault("grant_type", "");
        Map<String, Object> user = null;
        if (grant.equals("password")) {
            user = findUser(fields.get("username"), fields.get("email"));
            if (user == null || !user.get("password").equals(fields.get("password"))) return error(401, "invalid_grant");
        } else if (!grant.equals("client_credentials")) {
            if (fields.getOrDefault("token", "").isEmpty()) return error(401, "invalid_grant");
            // The sign-in stand-ins' tokens end in the account's name ("google-id-token:<name>"),
            // whose e-mail is <name>@example.com; a form's e-mail and user name come first.
            String token = fields.get("token");
            if (fields.getOrDefault("email", "").isEmpty() && token.contains(":")) {
                fields.put("email", token.substring(token.lastIndexOf(':') + 1) + "@example.com");
            }
            user = findUser(fields.get("username"), fields.get("email"));
            if (user == null && fields.get("email") != null && "true".equals(fields.get("terms_accepted"))) {
                if (!fields.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "invalid_email");
                user = new LinkedHashMap<>();
                user.put("id", (long) list("users").size() + 1);
                String name = fields.getOrDefault("username", "");
                user.put("userName", name.isEmpty() ? fields.get("email").split("@")[0] : name);
                user.put("email", fields.get("email"));
                user.put("password", "");
                list("users").add(user);
            }
            if (user == null) return error(400, "terms_not_accepted");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user == null ? 0L : number(user.get("id")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("userId", user == null ? 0L : number(user.get("id")));
        answer.put("username", user == null ? "" : user.get("userName"));
        return new Answer(200, answer);
    }

    private Map<String, Object> findUser(String username, String email) {
        for (Map<String, Object> user : list("users")) {
            if (user.get("email").equals(email) || user.get("userName").equals(username)) return user;
        }
        return null;
    }

    private Answer user(String authorization) {
        Long id = authorization == null || !authorization.startsWith("Bearer ") ? null : tokens.get(authorization.substring(7));
        for (Map<String, Object> user : list("users")) {
            if (id == null || number(user.get("id")) != id) continue;
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("id", id);
            profile.put("userName", user.get("userName"));
            profile.put("email", user.get("email"));
            profile.put("avatarOriginalUrl", "");
            profile.put("avatarThumbnailUrl", "");
            return new Answer(200, profile);
        }
        return error(401, "unauthorized");
    }

    private static Answer error(int code, String error) {
        return new Answer(code, Map.of("error", error));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    /** JSON numbers come as doubles; ids and timestamps are whole. */
    private static long number(Object value) {
        return ((Number) value).longValue();
    }

    /** The answer with whole numbers written as such (101, not 101.0). */
    private static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) copy.add(whole(item));
            return copy;
        }
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(k, whole(v)));
            return copy;
        }
        return value;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return fields;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
