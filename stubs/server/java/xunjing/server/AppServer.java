// Stand-in for the app's server (ApiConfig.baseUrl), on the JDK's HTTP server:
// POST /m/api/queryConfigByKey (form field key) answers the config stored for that key in <data>/config.json,
// and an unknown key {"code":404}; GET /m/<path> serves the file <data>/<path>.
// The data folder is the system property xunjing.serverData, by default stubs/server/data.
package xunjing.server;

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
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AppServer {

    private final HttpServer server;
    private final File data;

    private AppServer(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    public static AppServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AppServer app = new AppServer(http, new File(System.getProperty("xunjing.serverData", "stubs/server/data")));
        http.createContext("/m/", app::handle);
        http.start();
        return app;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/m/".length());
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("api/queryConfigByKey")) {
                String key = formField(readAll(exchange.getRequestBody()), "key");
                JsonObject configs = JsonParser.parseString(read(new File(data, "config.json"))).getAsJsonObject();
                JsonElement config = key == null ? null : configs.get(key);
                send(exchange, 200, "application/json; charset=utf-8",
                        (config == null ? "{\"code\":404,\"msg\":\"no config for this key\"}" : config.toString())
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(data, path).getCanonicalFile();
            if ("GET".equals(exchange.getRequestMethod()) && file.isFile()
                    && file.getPath().startsWith(data.getCanonicalPath() + File.separator)) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18099);
        System.out.println(server.baseUrl());
    }
}
