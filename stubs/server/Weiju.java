package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
 * credentials of data/weiju.json; every other call needs ?access_token= with one: the user's cloud intercom account and
 * an upload token (users/voip, users/storage). The apartments (and their calls,
 * alarms, monitors, cameras, arming modes, elevators and appliances) come from data/weiju.json; a user binds one by
 * address or invite code and unbinds it. The unlock credentials (passwords, QR codes, sound waves, face, bluetooth)
 * are created, read and deleted here; cloud and code unlocks are recorded as the apartment's unlocks, and so is a
 * password a door station takes with usePassword(). Replies are bare JSON objects with HTTP 200; a failure is
 * {status, message} with HTTP 400 (a bad request or an unknown record) or 401 (no or unknown access_token).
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
    /** path (e.g. apartments/1001/unlocks/face) -> the apartment's one record there */
    public final Map<String, JsonObject> singles = new ConcurrentHashMap<>();
    /** every request as "METHOD path?query body" (what reached the API) */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
    /** invite code -> apartment id */
    private final Map<String, String> invites = new ConcurrentHashMap<>();
    /** apartment id -> its current arming mode */
    private final Map<String, JsonObject> deploys = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Random random = new Random();

    Weiju(ReplacementServer server) {
        JsonObject data = ReplacementServer.data("weiju");
        for (JsonElement e : data.getAsJsonArray("clients")) {
            clients.put(e.getAsJsonObject().get("client_id").getAsString(), e.getAsJsonObject().get("client_secret").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("apartments")) {
            apartments.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("invites").entrySet()) {
            invites.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> a : data.getAsJsonObject("records").entrySet()) {
            for (Map.Entry<String, JsonElement> c : a.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement r : c.getValue().getAsJsonArray()) {
                    store("apartments/" + a.getKey() + "/" + c.getKey()).put(r.getAsJsonObject().get("id").getAsInt(), r.getAsJsonObject());
                }
            }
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
        route("GET", "users/voip", false, r -> {
            JsonObject voip = new JsonObject();
            voip.addProperty("username", r.user);
            voip.addProperty("password", Integer.toHexString(r.user.hashCode()));
            voip.addProperty("domain", "sip.smart-community.example");
            voip.addProperty("port", 5060);
            return voip;
        });
        route("GET", "users/storage", false, r -> {
            JsonObject storage = new JsonObject();
            storage.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return storage;
        });
        collection("apartments/{apartment}/unlocks/passwords", r -> {
            JsonObject p = record(r, "effect_time", "expired_time", "count", "remark");
            p.addProperty("count", Integer.parseInt(r.need("count")));
            p.addProperty("rest_count", p.get("count").getAsInt());
            p.addProperty("password", String.format("%06d", random.nextInt(1000000)));
            return p;
        });

        // apartments: the user's, bound by address or invite code, read and unbound
        route("GET", "apartments", false, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : apartments.values()) {
                if (a.getAsJsonArray("users").contains(new JsonPrimitive(r.user))) {
                    mine.add(apartment(a));
                }
            }
            return list(mine);
        });
        route("POST", "apartments/info_bind", false, r -> {
            JsonObject a = record(r, "city", "community", "address");
            r.need("address");
            a.addProperty("id", ids.incrementAndGet());
            a.add("users", new JsonArray());
            apartments.put(a.get("id").getAsString(), a);
            return bind(a, r.user);
        });
        route("POST", "apartments/code_bind", false, r -> {
            String id = invites.get(r.need("encrypt_data"));
            if (id == null) {
                throw new Error(400, 40003, "邀请码无效");
            }
            return bind(apartments.get(id), r.user);
        });
        route("GET", "apartments/{apartment}", false, r -> apartment(apartments.get(r.params.get("apartment"))));
        route("DELETE", "apartments/{apartment}", false, r -> {
            apartments.get(r.params.get("apartment")).getAsJsonArray("users").remove(new JsonPrimitive(r.user));
            return new JsonObject();
        });

        // unlock credentials
        String unlocks = "apartments/{apartment}/unlocks";
        collection(unlocks + "/qrcode", r -> {
            JsonObject q = record(r, "type", "effect_time", "expired_time", "count", "remark");
            q.addProperty("rest_count", q.has("count") ? q.get("count").getAsInt() : 0);
            q.addProperty("qrcode", UUID.randomUUID().toString().replace("-", ""));
            return q;
        });
        collection(unlocks + "/waves", r -> {
            JsonObject w = record(r, "type", "effect_time", "expired_time", "count", "remark");
            w.addProperty("wave", UUID.randomUUID().toString().replace("-", ""));
            return w;
        });
        single(unlocks + "/face", r -> record(r, "effect_time", "expired_time", "url_list", "remark"));
        route("PUT", unlocks + "/face", false, r -> {
            JsonObject face = find(singles, r.path);
            record(r, "effect_time", "expired_time", "url_list", "remark").entrySet().forEach(e -> face.add(e.getKey(), e.getValue()));
            return face;
        });
        single(unlocks + "/face/wave", r -> {
            JsonObject w = record(r, "effect_time", "expired_time");
            w.addProperty("wave", UUID.randomUUID().toString().replace("-", ""));
            return w;
        });
        single(unlocks + "/bluetooth", r -> {
            JsonObject b = record(r, "count", "effect_time", "expired_time");
            b.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            return b;
        });

        // unlocks: cloud unlocks and submitted codes are recorded as the apartment's unlocks
        route("POST", unlocks + "/command", false, r -> unlock(r.path.substring(0, r.path.length() - 8), "command", r.need("device_code")));
        route("POST", unlocks + "/code", false, r -> unlock(r.path.substring(0, r.path.length() - 5), "code", r.need("encrypt_data")));
        route("POST", "unlocks/command", false, r -> unlock("unlocks", "command", r.need("device_code")));
        route("GET", unlocks, false, r -> list(store(r.path).values()));
        route("GET", unlocks + "/{id}", false, this::find);

        // the apartment's calls, alarms, monitors and cameras
        for (String c : new String[]{"calls", "alarms"}) {
            route("GET", "apartments/{apartment}/" + c, false, r -> list(store(r.path).values()));
            route("GET", "apartments/{apartment}/" + c + "/{id}", false, this::find);
        }
        route("GET", "apartments/{apartment}/monitors", false, r -> list(store(r.path).values()));
        route("GET", "apartments/{apartment}/ipcs", false, r -> list(store(r.path).values()));

        // arming: the modes, the current one, and setting it
        route("GET", "apartments/{apartment}/deploys", false, r -> list(store(r.path).values()));
        route("GET", "apartments/{apartment}/deploys/current", false,
                r -> deploys.getOrDefault(r.params.get("apartment"), store(parent(r.path)).get(0)));
        route("PUT", "apartments/{apartment}/deploys", false, r -> {
            JsonObject mode = store(r.path).get(Integer.parseInt(r.need("mode")));
            if (mode == null) {
                throw new Error(400, 40001, "mode 无效");
            }
            deploys.put(r.params.get("apartment"), mode);
            return new JsonObject();
        });

        // elevators: list, status, control, and a call by group
        route("GET", "apartments/{apartment}/elevators", false, r -> list(store(r.path).values()));
        route("GET", "apartments/{apartment}/elevators/{id}", false, this::find);
        route("POST", "apartments/{apartment}/elevators/{id}", false, r -> {
            JsonObject e = find(r);
            for (String f : new String[]{"direct", "start", "end"}) {
                if (r.body.has(f)) {
                    e.add(f.equals("direct") ? "direct" : "floor", r.body.get(f));
                }
            }
            return new JsonObject();
        });
        route("POST", "elevators", false, r -> {
            JsonObject call = record(r, "community_id", "device_code", "group");
            store("elevators").put(ids.incrementAndGet(), call);
            return new JsonObject();
        });

        // appliances: list (by type), read, update, and an air conditioner's state
        route("GET", "apartments/{apartment}/appliances", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store(r.path).values()) {
                if (r.query.get("type") == null || r.query.get("type").equals(a.get("type").getAsString())) {
                    list.add(a);
                }
            }
            return list(list);
        });
        route("GET", "apartments/{apartment}/appliances/{id}", false, this::find);
        route("PUT", "apartments/{apartment}/appliances/{id}", false, r -> {
            JsonObject a = find(r);
            record(r, "type", "name", "position", "description").entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            return a;
        });
        route("POST", "apartments/{apartment}/appliances/{id}/ac", false, r -> {
            Request appliance = new Request();
            appliance.path = parent(r.path);
            appliance.params = r.params;
            JsonObject a = find(appliance);
            JsonObject ac = a.has("ac") ? a.getAsJsonObject("ac") : new JsonObject();
            record(r, "status", "mode", "temperature", "direction", "wind").entrySet().forEach(e -> ac.add(e.getKey(), e.getValue()));
            a.add("ac", ac);
            return ac;
        });
    }

    private JsonObject bind(JsonObject apartment, String user) {
        if (!apartment.getAsJsonArray("users").contains(new JsonPrimitive(user))) {
            apartment.getAsJsonArray("users").add(user);
        }
        return apartment(apartment);
    }

    /** an apartment as the API shows it (without its users) */
    private static JsonObject apartment(JsonObject a) {
        JsonObject shown = a.deepCopy();
        shown.remove("users");
        return shown;
    }

    /** records an unlock of the collection (apartments/{id}/unlocks or unlocks) */
    private JsonObject unlock(String collection, String type, String deviceCode) {
        JsonObject u = new JsonObject();
        int id = ids.incrementAndGet();
        u.addProperty("id", id);
        u.addProperty("type", type);
        u.addProperty("device_code", deviceCode);
        u.addProperty("time", System.currentTimeMillis() / 1000);
        store(collection).put(id, u);
        return new JsonObject();
    }

    /** a door station of the apartment takes a password typed on its keypad: true if it opens */
    public boolean usePassword(String apartmentId, String password) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject p : store("apartments/" + apartmentId + "/unlocks/passwords").values()) {
            if (p.get("password").getAsString().equals(password) && p.get("rest_count").getAsInt() > 0
                    && (!p.has("expired_time") || p.get("expired_time").getAsLong() > now)) {
                p.addProperty("rest_count", p.get("rest_count").getAsInt() - 1);
                unlock("apartments/" + apartmentId + "/unlocks", "password", password);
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

    /** one record per apartment (its face, face wave, bluetooth key): create (POST), read (GET), delete (DELETE) */
    void single(String path, Function<Request, JsonObject> create) {
        route("POST", path, false, r -> {
            JsonObject record = create.apply(r);
            record.addProperty("id", ids.incrementAndGet());
            record.addProperty("create_time", System.currentTimeMillis() / 1000);
            singles.put(r.path, record);
            return record;
        });
        route("GET", path, false, r -> find(singles, r.path));
        route("DELETE", path, false, r -> {
            find(singles, r.path);
            singles.remove(r.path);
            return new JsonObject();
        });
    }

    static JsonObject find(Map<String, JsonObject> singles, String path) {
        JsonObject record = singles.get(path);
        if (record == null) {
            throw new Error(400, 40004, "记录不存在");
        }
        return record;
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
        JsonArray array = new JsonArray();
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
