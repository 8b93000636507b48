// Stand-in for the app's backend server: a small HTTP server on loopback that answers the app's
// endpoints from an in-memory store.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in. Every endpoint is a path relative to {@link #baseUrl()} (e.g. "work/login")
 * mapped to a {@link Handler}; the area classes (LoginRoutes, HomeRoutes, ...) register their
 * handlers in {@link #registerAreas()}. Any HTTP method reaches the same handler. Every answer is
 * HTTP 200 with the JSON envelope {code, msg, data}; code 200 is success.
 */
public class BackendServer {

    /** Serializes answers; a null member is left out, as the app's models expect. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: reads the request and returns the envelope built with ok(...) or fail(...). */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    private final HttpServer mServer;
    private final Store mStore;
    private final Map<String, Handler> mRoutes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mStore = Store.load();
        mStore.setBaseUrl(baseUrl());
        registerAreas();
        mServer.createContext("/", this::serve);
    }

    /** Each area adds its endpoints here. */
    private void registerAreas() {
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        CenterRoutes.register(this);
        CarRoutes.register(this);
        CourseRoutes.register(this);
        MemberRoutes.register(this);
        UploadRoutes.register(this);
        OrderRoutes.register(this);
        CarLineRoutes.register(this);
        CardRoutes.register(this);
        ComboRoutes.register(this);
        CouponRoutes.register(this);
        GoodsRoutes.register(this);
        StatisticsRoutes.register(this);
        StaffRoutes.register(this);
        ClientRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.mServer.start();
            log("backend stand-in listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        log("backend stand-in stopped");
    }

    public Store store() {
        return mStore;
    }

    /** Maps a path such as "work/login" (no leading slash) to its handler. */
    public void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    public static JsonObject ok(Object data) {
        return ok("success", data);
    }

    public static JsonObject ok(String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return answer;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** Puts a card, combo or coupon (null when not found) on shelf (status 1) or off it (0). */
    public static JsonObject shelve(JsonObject row, String missing, int status) {
        if (row == null) {
            return fail(500, missing);
        }
        if (status != 0 && status != 1) {
            return fail(500, "状态错误");
        }
        row.addProperty("status", status);
        row.addProperty("updated_at", Store.now());
        return ok(status == 1 ? "上架成功" : "下架成功", null);
    }

    /**
     * One page of rows in the paged-list shape the app reads (data, to, total...). "to" is the
     * 1-based index of the page's last row, 0 for an empty page.
     */
    public static JsonObject page(List<JsonObject> rows, int page, int limit) {
        if (page < 1) {
            page = 1;
        }
        if (limit < 1) {
            limit = 10;
        }
        int from = (page - 1) * limit;
        int to = Math.min(rows.size(), from + limit);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.addProperty("per_page", limit);
        result.addProperty("current_page", page);
        result.addProperty("last_page", Math.max(1, (rows.size() + limit - 1) / limit));
        result.addProperty("from", data.size() == 0 ? 0 : from + 1);
        result.addProperty("to", data.size() == 0 ? 0 : to);
        result.add("data", data);
        return result;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String line = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()), line);
                return;
            }
            Req req = Req.parse(exchange, mStore);
            Handler handler = mRoutes.get(path.startsWith("/") ? path.substring(1) : path);
            JsonObject answer;
            if (handler == null) {
                answer = fail(404, "接口不存在：" + path);
                log(line + " -> NO ROUTE");
            } else {
                try {
                    answer = handler.handle(req);
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                    answer = fail(500, "服务器错误：" + e);
                }
                log(line + req.bodyLogText() + " -> " + answer.get("code") + " " + answer.get("msg"));
            }
            send(exchange, 200, "application/json;charset=utf-8",
                    GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            log(line + " -> failed: " + e);
            e.printStackTrace(System.out);
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name, String line) throws IOException {
        Store.StoredFile file = mStore.file(name);
        log(line + " -> " + (file == null ? "404" : "200 (" + file.bytes.length + " bytes)"));
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
