// Stand-in for the SDK's web server: answers the app's channel, error-log, activation and log-off calls.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Run: java stubs/server/SdkStubServer.java [port=18080] [channel table=stubs/server/channels.txt] */
public class SdkStubServer {
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> activations = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> logoffs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> channels = new HashMap<>();
    private final HttpServer server;

    /** Reads the channel table and starts serving on 127.0.0.1; port 0 picks a free port. */
    public SdkStubServer(int port, Path channelTable) throws IOException {
        for (String line : Files.readAllLines(channelTable, StandardCharsets.UTF_8)) {
            line = line.trim();
            int eq = line.indexOf('=');
            if (!line.isEmpty() && !line.startsWith("#") && eq > 0) {
                channels.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String route = ex.getRequestMethod() + " " + (path.endsWith("/") ? path : path + "/");
            switch (route) {
                case "GET /data/ename_to_id/": {
                    String id = channels.get(form(ex.getRequestURI().getRawQuery()).get("ename"));
                    reply(ex, 200, id == null ? "{\"err_code\":\"1\",\"msg\":\"unknown ename\"}"
                            : "{\"err_code\":\"0\",\"data\":{\"id\":\"" + json(id) + "\"}}");
                    break;
                }
                case "POST /data/errmsg/":
                    keep(logs, "errmsg", body(ex));
                    reply(ex, 200, "{\"err_code\":\"0\"}");
                    break;
                case "POST /data/active/":
                    keep(activations, "active", body(ex));
                    reply(ex, 200, "{\"err_code\":\"0\"}");
                    break;
                case "POST /data/logoff/": {
                    Map<String, String> record = body(ex);
                    String uid = record.get("uid");
                    if (uid == null || uid.isEmpty()) {
                        reply(ex, 400, "{\"err_code\":\"1\",\"msg\":\"uid required\"}");
                    } else {
                        keep(logoffs, "logoff", record);
                        reply(ex, 200, "{\"err_code\":\"0\",\"msg\":\"ok\"}");
                    }
                    break;
                }
                default:
                    reply(ex, 404, "{\"err_code\":\"1\",\"msg\":\"not found\"}");
            }
        }
    }

    private static void keep(List<Map<String, String>> list, String name, Map<String, String> record) {
        list.add(record);
        System.out.println("[stub-server] " + name + " " + record);
    }

    private static Map<String, String> body(HttpExchange ex) throws IOException {
        return form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Decodes a url-encoded query or form body (UTF-8), keeping field order. */
    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return Collections.unmodifiableMap(fields);
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path table = Path.of(args.length > 1 ? args[1] : "stubs/server/channels.txt");
        SdkStubServer s = new SdkStubServer(port, table);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + s.port() + "/");
    }
}
