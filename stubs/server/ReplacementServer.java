package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: stands in for the app's backend (the community API, the upgrade server and the Weiju open API),
 * which can't be had. One small HTTP server holding its data in memory, computing every reply from the requests it got.
 * Reference data is loaded from stubs/server/data/*.json. Replies use the backend's envelope
 * {"statusCode":"API-COMMON-INF-OK","statusMessage":..,"content":..,"count":n}; a call that needs a token and has none
 * or an unknown one gets HTTP 401.
 *
 * Run alone: java -cp target/classes:(gson) server.ReplacementServer [port]; in the app, the system property
 * smartcommunity.server=http://127.0.0.1:port sends the app's requests here.
 */
public class ReplacementServer {

    public static final String OK = "API-COMMON-INF-OK";
    public static final String ERR_PARAM = "API-COMMON-ERR-PARAM";
    public static final String API_PREFIX = "/iip-communityserver/";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A business failure: HTTP 200 with a statusCode other than OK */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(ERR_PARAM, message);
        }
    }

    /** What a handler returns besides its content: the envelope's count */
    public static class Page {
        final Object content;
        final int count;
        final String message;

        public Page(Object content, int count) {
            this(content, count, "成功");
        }

        public Page(Object content, int count, String message) {
            this.content = content;
            this.count = count;
            this.message = message;
        }

        /** the page pageNum (from 1) of pageSize items of the list; count is the total */
        static Page of(List<?> list, int pageNum, int pageSize) {
            int from = Math.min((pageNum - 1) * pageSize, list.size());
            return new Page(list.subList(from, Math.min(from + pageSize, list.size())), list.size());
        }
    }

    /** A raw reply (status, type, bytes), for files */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request as the handlers see it */
    public static class Call {
        public final HttpExchange exchange;
        public final String path;
        public final Map<String, String> query;
        public final byte[] bytes;
        /** the signed-in account the token names, or null */
        public final String account;
        private JsonObject json;

        Call(HttpExchange exchange, String path, Map<String, String> query, byte[] bytes, String account) {
            this.exchange = exchange;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.account = account;
        }

        public JsonObject json() {
            if (json == null) {
                String text = new String(bytes, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        public String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String name, int def) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsInt();
        }

        public String need(String name) {
            String v = str(name);
            if (v == null || v.isEmpty()) {
                throw new Fail(name + " 不能为空");
            }
            return v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** the community the request is made for (header Quarter-code) */
        public String quarter() {
            return header("Quarter-code");
        }

        /** this server's own base address as the client reached it */
        public String self() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host");
        }

        /** the parts of a multipart/form-data body: name -> list of (filename, bytes) */
        public List<Part> parts() {
            return Part.parse(exchange.getRequestHeaders().getFirst("Content-Type"), bytes);
        }
    }

    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, headersEnd);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                parts.add(new Part(attribute(headers, "name"), attribute(headers, "filename"), content));
                pos = next;
            }
            return parts;
        }

        private static String attribute(String headers, String name) {
            int i = headers.indexOf(" " + name + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + name + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + name.length() + 3;
            return headers.substring(s, headers.indexOf('"', s));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    private final HttpServer http;
    /** resource id (module_name) -> handler, served at /iip-communityserver/module/name */
    private final Map<String, Handler> resources = new TreeMap<>();
    /** fixed paths -> handler */
    private final Map<String, Handler> paths = new ConcurrentHashMap<>();
    /** paths served without a token */
    private final java.util.Set<String> open = ConcurrentHashMap.newKeySet();
    /** token -> account */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** every request path the server got, in order (for a look at what the app did) */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());

    public final Others others;
    public final Calls calls;
    public final Community community;
    public final Users users;
    public final Upgrade upgrade;
    public final Vehicles vehicles;
    public final Doors doors;
    public final Weiju weiju;
    public final Mine mine;
    public final Messages messages;
    public final Houses houses;
    public final Repairs repairs;
    public final Home home;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        others = new Others(this);
        calls = new Calls(this);
        community = new Community(this);
        users = new Users(this);
        upgrade = new Upgrade(this);
        vehicles = new Vehicles(this);
        doors = new Doors(this);
        weiju = new Weiju(this);
        mine = new Mine(this);
        messages = new Messages(this);
        houses = new Houses(this);
        repairs = new Repairs(this);
        home = new Home(this);
    }

    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Replacement server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** a resource-id call (module_name) that needs the user's token */
    public void api(String resourceId, Handler handler) {
        resources.put(resourceId, handler);
    }

    /** a resource-id call served without a token */
    public void openApi(String resourceId, Handler handler) {
        api(resourceId, handler);
        int split = resourceId.indexOf('_');
        open.add(API_PREFIX + resourceId.substring(0, split) + "/" + resourceId.substring(split + 1));
    }

    /** a call at a fixed path; open = served without a token */
    public void path(String path, boolean openPath, Handler handler) {
        paths.put(path, handler);
        if (openPath) {
            open.add(path);
        }
    }

    /** a handler of its own for every path under the prefix (an outside API with other conventions) */
    public void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** the API map: module codes, and per module each resource id with its URL on this server */
    List<String> modules() {
        List<String> modules = new ArrayList<>();
        for (String id : resources.keySet()) {
            String module = id.substring(0, id.indexOf('_'));
            if (!modules.contains(module)) {
                modules.add(module);
            }
        }
        return modules;
    }

    List<Map<String, String>> resourcesOf(String module, String self) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String id : resources.keySet()) {
            if (id.startsWith(module + "_")) {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("resourceId", id);
                r.put("url", self + API_PREFIX + module + "/" + id.substring(module.length() + 1));
                list.add(r);
            }
        }
        return list;
    }

    /** the reference data file stubs/server/data/{name}.json */
    public static JsonObject data(String name) {
        File file = new File("stubs/server/data/" + name + ".json");
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + file.getAbsolutePath(), e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            log.add(path);
            byte[] bytes = readAll(exchange.getRequestBody());
            Handler handler = paths.get(path);
            if (handler == null && path.startsWith(API_PREFIX)) {
                String[] p = path.substring(API_PREFIX.length()).split("/", 2);
                handler = p.length == 2 ? resources.get(p[0] + "_" + p[1]) : null;
            }
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("aliyun-token");
            String account = token == null ? null : tokens.get(token);
            if (account == null && !open.contains(path)) {
                send(exchange, 401, "text/plain", "token invalid".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(exchange, path, query(exchange.getRequestURI().getRawQuery()), bytes, account);
            Object result;
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                result = handler.handle(call);
                if (result instanceof Raw) {
                    Raw raw = (Raw) result;
                    send(exchange, raw.status, raw.type, raw.bytes);
                    return;
                }
                envelope.put("statusCode", OK);
                envelope.put("statusMessage", result instanceof Page ? ((Page) result).message : "成功");
                if (result instanceof Page) {
                    envelope.put("content", ((Page) result).content);
                    envelope.put("count", ((Page) result).count);
                } else {
                    envelope.put("content", result);
                    envelope.put("count", result instanceof List ? ((List<?>) result).size() : 0);
                }
            } catch (Fail f) {
                envelope.put("statusCode", f.code);
                envelope.put("statusMessage", f.getMessage());
                envelope.put("content", null);
                envelope.put("count", 0);
            }
            send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
