/*
 * Stand-in for the app's backend server, which can't be had here. A small working replacement:
 * it answers the paths that the app calls (under /api/), with the response envelope that the app's
 * network/response classes parse ({"status", "msg", "curtime", "data"}, status 0 for success),
 * serves plain pages under the H5 base address (/h5/) and files (/files/), stores the OSS objects that the
 * app puts (its endpoint is this server; their keys start with write/) and serves them back, and keeps its state in
 * memory, seeded at its start from data.json beside it. An unknown path answers 404.
 * Run: java standin.StandInServer [port]  (see the README).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    /** Answers one API path: returns the data of a success, or throws ApiError. */
    public interface Route {
        Object answer(Request request);
    }

    /** A failure that the app reads as a non-zero status with a message. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Answers the requests under a path prefix that aren't API calls (an OSS bucket). */
    public interface RawRoute {
        RawAnswer answer(HttpExchange exchange) throws IOException;
    }

    /** A raw route's answer: its code, body and headers. */
    public static class RawAnswer {
        final int code;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        public RawAnswer(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }

        public RawAnswer header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    /** The server's state: data.json as loaded, changed by the requests. */
    final JsonObject data;
    /** Session tokens and the user id that each belongs to. */
    final Map<String, String> sessions = new HashMap<>();
    /** The user paths, whose state (the codes sent) the tests read. */
    final UserApi users;
    /** The classroom paths, whose OSS bucket the tests read. */
    final RoomApi room;
    private final Gson gson = new Gson();
    private HttpServer server;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("data.json", e);
        }
        HomeApi.register(this);
        users = UserApi.register(this);
        CourseApi.register(this);
        HybirdApi.register(this);
        WorksApi.register(this);
        MainApi.register(this);
        ShopApi.register(this);
        room = RoomApi.register(this);
    }

    /** Opens a session of the user, as a login does; returns its token. */
    public synchronized String openSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void rawRoute(String prefix, RawRoute route) {
        rawRoutes.put(prefix, route);
    }

    /** Starts on the port (0: a free one) of this machine's loopback address. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/") && routes.containsKey(path.substring(5))) {
                Request request = new Request(this, exchange);
                Map<String, Object> envelope = new HashMap<>();
                try {
                    envelope.put("status", 0);
                    envelope.put("data", routes.get(path.substring(5)).answer(request));
                } catch (ApiError e) {
                    envelope.put("status", e.status);
                    envelope.put("msg", e.getMessage());
                }
                envelope.put("curtime", System.currentTimeMillis());
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/h5/") && data.getAsJsonObject("pages").has(path.substring(4))) {
                String title = data.getAsJsonObject("pages").get(path.substring(4)).getAsString();
                String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && !path.contains("..")
                    && StandInServer.class.getResource(path) != null) {
                try (InputStream in = StandInServer.class.getResourceAsStream(path)) {
                    sendFile(exchange, in.readAllBytes());
                }
            } else if (rawRoute(path) != null) {
                RawAnswer answer = rawRoute(path).answer(exchange);
                answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
                send(exchange, answer.code, "application/octet-stream", answer.body);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private RawRoute rawRoute(String path) {
        for (Map.Entry<String, RawRoute> entry : rawRoutes.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** A file as servers answer for it: its length to HEAD, the range asked for (bytes=from-to). */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(bounds[1]), file.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            send(exchange, 206, "application/octet-stream", java.util.Arrays.copyOfRange(file, from, to + 1));
        } else {
            send(exchange, 200, "application/octet-stream", file);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** What the app sent: query and form or JSON parameters, and its token header. */
    public static class Request {
        private final StandInServer server;
        final String host;
        final String token;
        private final Map<String, String> params = new HashMap<>();

        Request(StandInServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String header = exchange.getRequestHeaders().getFirst("token");
            token = header == null ? "" : header;
            parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !body.isEmpty()) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            } else {
                parseForm(body);
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user whose session token came with the request, or null without a token. */
        public JsonObject user() {
            if (token.isEmpty()) {
                return null;
            }
            String id = server.sessions.get(token);
            if (id == null) {
                throw new ApiError(401, "登录已过期，请重新登录");
            }
            return server.user(id);
        }

        /** As user(), for paths that need a logged-in user. */
        public JsonObject loggedInUser() {
            JsonObject user = user();
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    JsonObject user(String id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (id.equals(user.getAsJsonObject().get("id").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + server.url() + " (API " + server.url() + "api/, H5 "
                + server.url() + "h5/)");
    }
}
