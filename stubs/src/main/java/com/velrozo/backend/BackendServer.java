// Stand-in of the app's backend for local runs and tests (the real one is not part of the project):
// a small HTTP server on loopback that answers the POSTs of com.velrozo.manager.RequestManager at
// /<call name> with JSON ({rsp_code, rsp_msg, ...}). One handler per path, state in memory, seed
// data read from JSON files in stubs/data/ (relative to the working directory, or the folder named
// by the system property "backend.data"); GET /media/<file> serves stubs/data/media/<file> (the video
// courses' placeholder files). Start alone: main([port]); tests: start(0) / stop().
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** Answers one path: the JSON body for the request. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** The form fields (and query parameters) of one request. */
    public static class Request {
        private final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public int intParam(String name, int defValue) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
    }

    static final Gson GSON = new Gson();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final File dataDir = new File(System.getProperty("backend.data", "stubs/data"));
    private final UserHandlers users;
    private HttpServer server;

    public BackendServer() {
        users = new UserHandlers(this);
        new GoodsHandlers(this);
        new CollegeHandlers(this);
        new CommodityHandlers(this);
        new MineHandlers(this);
        new IntegralHandlers(this);
        new HomeHandlers(this);
        new GroupBuyHandlers(this);
        new RobotHandlers(this);
        new BrandChoiceHandlers(this);
    }

    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Starts on loopback at the given port (0: a free one) and answers the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return port();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code issued to the phone, as the user would read it from the SMS. */
    public String lastSmsCode(String phone) {
        return users.lastSmsCode(phone);
    }

    /** The handler of the path, for a handler that adds to what another answers. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    public UserHandlers users() {
        return users;
    }

    /** A seed data file of stubs/data, parsed. */
    public JsonElement readData(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend data file missing: " + new File(dataDir, name).getAbsolutePath(), e);
        }
    }

    public static JsonObject ok(String message) {
        return answer(HttpResponseCode.HTTP_OK, message);
    }

    public static JsonObject answer(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("rsp_code", code);
        json.addProperty("rsp_msg", message);
        return json;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        File media = new File(dataDir, path);
        byte[] bytes;
        if (path.startsWith("media/") && media.isFile()) {
            // the media files of the seeds (the video courses), served as they are
            bytes = Files.readAllBytes(media.toPath());
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, bytes.length);
        } else {
            JsonObject body;
            synchronized (this) {
                Handler handler = handlers.get(path);
                body = handler == null ? answer(HttpResponseCode.HTTP_NOT_FOUND, "接口不存在：" + path)
                        : handler.handle(new Request(readParams(exchange)));
            }
            bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(handlers.containsKey(path) ? 200 : 404, bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try (Reader reader = new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                StringBuilder form = new StringBuilder();
                char[] buffer = new char[4096];
                for (int n; (n = reader.read(buffer)) > 0; ) {
                    form.append(buffer, 0, n);
                }
                parseForm(form.toString(), params);
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            MultipartForm.parse(type, exchange.getRequestBody(), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/ (run the app with -Dapi.host=http://127.0.0.1:" + port + "/)");
    }
}
