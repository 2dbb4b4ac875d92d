package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, on this machine's loopback, serving the paths of EduCloudApi
 * from stubs/apistub/api-data.json: courses, and the other records under their path. A record is
 * picked when every query value that it has a field for is equal; a call with a known "accessToken"
 * header also picks by that user. Only the three course list paths answer visitors. Answers are
 * {code, message, data}; code 0 is success.
 */
public final class ApiServer implements HttpHandler {

    private final JsonObject mData;

    private ApiServer(JsonObject data) {
        mData = data;
    }

    /** Starts the server on the port, with the data file read afresh. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (FileReader reader = new FileReader("stubs/apistub/api-data.json", StandardCharsets.UTF_8)) {
            server.createContext("/", new ApiServer(new JsonParser().parse(reader).getAsJsonObject()));
        }
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body = answer(exchange.getRequestURI().getPath(), query,
                exchange.getRequestHeaders().getFirst("accessToken")).toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> query, String token) {
        JsonObject user = null;
        for (JsonElement candidate : mData.getAsJsonArray("users")) {
            if (candidate.getAsJsonObject().get("accessToken").getAsString().equals(token)) {
                user = candidate.getAsJsonObject();
                query.put("userId", user.get("userId").getAsString());
            }
        }
        if (user == null && (token != null || !path.matches("/course/(recommend|types|list)"))) {
            return entry(401, "请先登录", null);
        }
        if (path.equals("/course/recommend")) {
            query.put("recommend", "1");
        }
        String collection = path.matches("/course/(recommend|list|detail)") ? "courses" : path;
        switch (path) {
            case "/course/recommend":
            case "/course/types":
            case "/course/classifys":
                return entry(0, null, pick(collection, query));
            case "/course/list":
                JsonArray courses = pick(collection, query);
                int size = Integer.parseInt(query.get("pageSize"));
                int from = Integer.parseInt(query.get("pageIndex")) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(courses.size(), from + size); i++) {
                    page.add(courses.get(i));
                }
                JsonObject entity = new JsonObject();
                entity.addProperty("totalCount", courses.size());
                entity.add("courseList", page);
                return entry(0, null, entity);
            case "/user/canmodifypwd":
                return entry(0, null, user.get("canModifyPwd"));
            case "/user/password":
                if (!user.get("password").getAsString().equals(query.get("oldPassword"))) {
                    return entry(400, "原密码错误", null);
                }
                user.addProperty("password", query.get("newPassword"));
                return entry(0, null, new JsonPrimitive(true));
            default:
                JsonArray picked = mData.has(collection) ? pick(collection, query) : new JsonArray();
                return picked.size() == 0 ? entry(404, "没有找到", null) : entry(0, null, picked.get(0));
        }
    }

    private JsonArray pick(String collection, Map<String, String> query) {
        JsonArray picked = new JsonArray();
        for (JsonElement record : mData.getAsJsonArray(collection)) {
            boolean equal = true;
            for (Map.Entry<String, String> condition : query.entrySet()) {
                JsonElement value = record.getAsJsonObject().get(condition.getKey());
                equal &= value == null || value.getAsString().equals(condition.getValue());
            }
            if (equal) {
                picked.add(record);
            }
        }
        return picked;
    }

    private static JsonObject entry(int code, String message, JsonElement data) {
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("message", message);
        entry.add("data", data);
        return entry;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return values;
    }
}
