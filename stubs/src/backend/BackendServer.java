/*
 * Stand-in for the app's backend (the real one can't be had here): a small HTTP server on the JDK's HttpServer that
 * keeps its state in memory, seeded from the JSON files in stubs/data. Every reply is {"code":0,"msg":..,"data":..};
 * a refused request gets a non-zero code and its msg. Each area of the app registers its endpoints from a class
 * of its own (CoreApi ...). Start it alone with: mvn -q exec:java -Dexec.mainClass=backend.BackendServer
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    /** A refused request: its code (non-zero) and msg go to the app. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Api {
        Object handle(Request request) throws ApiError;
    }

    /** One call: its parameters (query and form), its token's user, and the server's state. */
    public static class Request {
        public final BackendServer server;
        public final Map<String, String> params = new HashMap<>();
        final String token;
        final String base;
        public final byte[] body;

        Request(BackendServer server, HttpExchange exchange, byte[] body) {
            this.server = server;
            this.body = body;
            this.token = exchange.getRequestHeaders().getFirst("token");
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            this.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            parse(exchange.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String required(String name, String msg) throws ApiError {
            String value = param(name).trim();
            if (value.isEmpty()) {
                throw new ApiError(1, msg);
            }
            return value;
        }

        public int intParam(String name, int dflt) throws ApiError {
            String value = param(name).trim();
            if (value.isEmpty()) {
                return dflt;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(1, name + "格式不对");
            }
        }

        /** The user of the request's token; the request is refused without one. */
        public Map<String, Object> user() throws ApiError {
            Map<String, Object> user = userOrNull();
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        public Map<String, Object> userOrNull() {
            Object id = token == null ? null : server.tokens.get(token);
            return id == null ? null : server.find("users", "id", id);
        }

        /** A stored "/files/..." path as an address the app can load. */
        public String absolute(Object path) {
            String text = String.valueOf(path);
            return text.startsWith("/") ? base + text : text;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final HttpServer http;
    /** All state: the top-level keys of every data file. */
    public final Map<String, Object> db = new HashMap<>();
    /** Issued tokens: token to user id. */
    public final Map<String, Object> tokens = new HashMap<>();
    /** Files served under /files/: name to bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Api> routes = new HashMap<>();

    private BackendServer(int port, File dataDir) throws IOException {
        load(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        CoreApi.register(this);
        EarningsApi.register(this);
        GoodsApi.register(this);
        MineApi.register(this);
        FansApi.register(this);
        SearchApi.register(this);
        VideoApi.register(this);
        ReleaseApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, new File(System.getProperty("backend.data", "stubs/data")));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String path, Api api) {
        routes.put(method + " " + path, api);
    }

    private void load(File dir) throws IOException {
        File[] data = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (data == null) {
            throw new IOException("no data in " + dir.getAbsolutePath());
        }
        for (File file : data) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                db.putAll(asMap(toJava(JsonParser.parseReader(reader))));
            }
        }
        File[] seeded = new File(dir, "files").listFiles();
        if (seeded != null) {
            for (File file : seeded) {
                files.put(file.getName(), Files.readAllBytes(file.toPath()));
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring("/files/".length()));
            }
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Api api = routes.get(exchange.getRequestMethod() + " " + path);
        if (api == null) {
            reply.put("code", 404);
            reply.put("msg", "没有这个接口: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = api.handle(new Request(this, exchange, body));
                }
                reply.put("code", 0);
                reply.put("msg", data instanceof Message ? ((Message) data).msg : "ok");
                reply.put("data", data instanceof Message ? ((Message) data).data : data);
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                reply.put("code", 500);
                reply.put("msg", String.valueOf(e));
            }
        }
        send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** A reply whose msg is not "ok". */
    public static class Message {
        final String msg;
        final Object data;

        public Message(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- state helpers for the Api classes ----

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest id of a table. */
    public int nextId(String table) {
        int max = 0;
        for (Map<String, Object> row : table(table)) {
            max = Math.max(max, Integer.parseInt(String.valueOf(row.get("id"))));
        }
        return max + 1;
    }

    public String issueToken(Object userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** JSON objects become LinkedHashMaps, arrays ArrayLists, whole numbers Integer or Long. */
    static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), toJava(e.getValue())));
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(e -> list.add(toJava(e)));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.matches("-?\\d+")) {
                long value = Long.parseLong(text);
                return value == (int) value ? (Object) (int) value : (Object) value;
            }
            return primitive.getAsDouble();
        }
        return primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
    }
}
