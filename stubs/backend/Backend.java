// Stand-in for the app's server (the hosts in constant.ApiConfig). A plain HTTP server on 127.0.0.1
// that answers each request path with the JSON file its data folder holds for that path
// (<folder>/<path>.json, or <folder>/<path> itself), 404 where it holds none, and keeps every
// request it got, with its form fields, so that a test can check what the app sent. It checks no
// signature or token. The port is the one in the setting "haofangfa.server" that the app reads.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    /** One request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** Query parameters and url-encoded form fields. */
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final File data;
    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private Backend(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port of the setting "haofangfa.server" (default 8080). */
    public static Backend start(File data) throws IOException {
        URI uri = URI.create(System.getProperty("haofangfa.server", "http://127.0.0.1:8080"));
        return new Backend(data, uri.getPort() < 0 ? 80 : uri.getPort());
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request whose path ends with the given text, or null. */
    public Request last(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.endsWith(pathEnd)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        Request req = new Request(ex.getRequestMethod(), path, buf.toString("UTF-8"));
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parse(ex.getRequestURI().getRawQuery(), req.fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(req.body, req.fields);
        }
        requests.add(req);

        File file = new File(data, path + ".json");
        if (!file.isFile()) {
            file = new File(data, path);
        }
        byte[] out = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath())
                ? Files.readAllBytes(file.toPath()) : null;
        ex.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) {
                os.write(out);
            }
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Runs the stand-in until killed: java backend.Backend [data folder, default stubs/backend-data]. */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/backend-data");
        start(data);
        System.out.println("backend on " + System.getProperty("haofangfa.server", "http://127.0.0.1:8080") + " serving " + data.getAbsolutePath());
    }
}
