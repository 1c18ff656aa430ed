package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement server: the Weiju open API (https://open.smart-community.example:8888/V1.0/, reached through the
 * smartcommunity.server setting like the app's own hosts). users/access_token issues a token only for the client
 * credentials of data/weiju.json; every other call needs ?access_token= with one. The apartments come from
 * data/weiju.json; their unlock passwords are created, read and deleted here, and a door station takes one with
 * usePassword(). Replies are bare JSON objects with HTTP 200; a failure is {status, message} with HTTP 400
 * (a bad request or an unknown record) or 401 (no or unknown access_token).
 */
public class Weiju {

    static final String PREFIX = "/V1.0/";

    /** a failure reply */
    public static class Error extends RuntimeException {
        final int http;
        final int status;

        Error(int http, int status, String message) {
            super(message);
            this.http = http;
            this.status = status;
        }
    }

    /** one request: its method, the path's {parameters}, query, JSON body and the token's user */
    static class Request {
        String method;
        String path;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body;
        String user;

        String need(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
                throw new Error(400, 40001, name + " 不能为空");
            }
            return e.getAsString();
        }
    }

    interface Route {
        Object handle(Request request);
    }

    private static class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Route route;

        Entry(String method, String path, boolean open, Route route) {
            this.method = method;
            this.open = open;
            this.route = route;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                names.add(m.group(1));
                regex.append(Pattern.quote(path.substring(last, m.start()))).append(m.group(1).equals("id") ? "(\\d+)" : "([^/]+)");
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Entry> routes = new ArrayList<>();
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    /** access_token -> user_id */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** apartment id -> apartment {id, city, community, address, users} */
    public final Map<String, JsonObject> apartments = new ConcurrentHashMap<>();
    /** collection path (e.g. apartments/1001/unlocks/passwords) -> id -> record */
    public final Map<String, Map<Integer, JsonObject>> records = new ConcurrentHashMap<>();
    /** every request as "METHOD path?query body" (what reached the API) */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger ids = new AtomicInteger();
    private final Random random = new Random();

    Weiju(ReplacementServer server) {
        JsonObject data = ReplacementServer.data("weiju");
        for (JsonElement e : data.getAsJsonArray("clients")) {
            clients.put(e.getAsJsonObject().get("client_id").getAsString(), e.getAsJsonObject().get("client_secret").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("apartments")) {
            apartments.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        server.context(PREFIX, this::serve);

        route("POST", "users/access_token", true, r -> {
            String secret = clients.get(r.need("client_id"));
            if (!"client_credentials".equals(r.need("grant_type")) || !r.need("client_secret").equals(secret)) {
                throw new Error(400, 40002, "client_id 或 client_secret 错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, r.need("user_id"));
            JsonObject t = new JsonObject();
            t.addProperty("access_token", token);
            t.addProperty("expires_in", 7200);
            return t;
        });
        collection("apartments/{apartment}/unlocks/passwords", r -> {
            JsonObject p = record(r, "effect_time", "expired_time", "count", "remark");
            p.addProperty("count", Integer.parseInt(r.need("count")));
            p.addProperty("rest_count", p.get("count").getAsInt());
            p.addProperty("password", String.format("%06d", random.nextInt(1000000)));
            return p;
        });
    }

    /** a door station of the apartment takes a password typed on its keypad: true if it opens */
    public boolean usePassword(String apartmentId, String password) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject p : store("apartments/" + apartmentId + "/unlocks/passwords").values()) {
            if (p.get("password").getAsString().equals(password) && p.get("rest_count").getAsInt() > 0
                    && (!p.has("expired_time") || p.get("expired_time").getAsLong() > now)) {
                p.addProperty("rest_count", p.get("rest_count").getAsInt() - 1);
                return true;
            }
        }
        return false;
    }

    void route(String method, String path, boolean open, Route route) {
        routes.add(new Entry(method, path, open, route));
    }

    /** a collection of an apartment's records: create (POST), list (GET), read (GET /{id}) and delete (DELETE /{id}) */
    void collection(String path, Function<Request, JsonObject> create) {
        route("POST", path, false, r -> {
            JsonObject record = create.apply(r);
            int id = ids.incrementAndGet();
            record.addProperty("id", id);
            record.addProperty("create_time", System.currentTimeMillis() / 1000);
            store(r.path).put(id, record);
            return record;
        });
        route("GET", path, false, r -> list(store(r.path).values()));
        route("GET", path + "/{id}", false, this::find);
        route("DELETE", path + "/{id}", false, r -> {
            find(r);
            store(parent(r.path)).remove(Integer.parseInt(r.params.get("id")));
            return new JsonObject();
        });
    }

    Map<Integer, JsonObject> store(String collection) {
        return records.computeIfAbsent(collection, k -> new ConcurrentHashMap<>());
    }

    JsonObject find(Request r) {
        JsonObject record = store(parent(r.path)).get(Integer.parseInt(r.params.get("id")));
        if (record == null) {
            throw new Error(400, 40004, "记录不存在");
        }
        return record;
    }

    /** a new record holding the named fields the request's body has */
    static JsonObject record(Request r, String... fields) {
        JsonObject record = new JsonObject();
        for (String f : fields) {
            if (r.body.has(f)) {
                record.add(f, r.body.get(f));
            }
        }
        return record;
    }

    static JsonObject list(Iterable<? extends JsonElement> items) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        items.forEach(array::add);
        JsonObject list = new JsonObject();
        list.add("list", array);
        return list;
    }

    private static String parent(String path) {
        return path.substring(0, path.lastIndexOf('/'));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int http = 200;
        Object reply;
        try {
            Request r = new Request();
            r.method = exchange.getRequestMethod();
            r.path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        r.query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            log.add(r.method + " " + r.path + (raw == null ? "" : "?" + raw) + (text.isEmpty() ? "" : " " + text));
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            r.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            reply = dispatch(r);
        } catch (Error e) {
            http = e.http;
            JsonObject error = new JsonObject();
            error.addProperty("status", e.status);
            error.addProperty("message", e.getMessage());
            reply = error;
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            JsonObject error = new JsonObject();
            error.addProperty("status", 50000);
            error.addProperty("message", String.valueOf(e));
            reply = error;
        }
        byte[] bytes = ReplacementServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Request r) {
        for (Entry e : routes) {
            Matcher m = e.pattern.matcher(r.path);
            if (!e.method.equals(r.method) || !m.matches()) {
                continue;
            }
            for (int i = 0; i < e.names.size(); i++) {
                r.params.put(e.names.get(i), m.group(i + 1));
            }
            if (!e.open) {
                r.user = r.query.get("access_token") == null ? null : tokens.get(r.query.get("access_token"));
                if (r.user == null) {
                    throw new Error(401, 40100, "access_token 无效");
                }
            }
            String apartment = r.params.get("apartment");
            if (apartment != null && !apartments.containsKey(apartment)) {
                throw new Error(400, 40004, "住所不存在");
            }
            return e.route.handle(r);
        }
        throw new Error(400, 40400, "不支持的接口 " + r.method + " " + r.path);
    }
}
