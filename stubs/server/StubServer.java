/*
 * StubServer: a stand-in for the app's content server (which can't be had here).
 * It listens on 127.0.0.1 only and answers every request from a data folder.
 *
 * Data folder layout (request path = the path the app sends after the base URL,
 * query string ignored for lookup):
 *   <data>/<METHOD>/<path>.json     response body, sent as application/json
 *                                   (e.g. GET /en/v3/apps -> <data>/GET/en/v3/apps.json)
 *   <data>/<METHOD>/<path>          tried next, as-is (path already has an extension)
 *   <data>/<METHOD>/<path>.status   optional HTTP status code as text (e.g. 304, 500),
 *                                   e.g. <data>/GET/en/v3/apps.status; without a response
 *                                   file it answers that status with an empty body
 *   <data>/<path>                   any other file (images, ...) served on GET,
 *                                   content type guessed from the extension
 * Nothing found: 404 with {"error":"not found","path":"<path>"}.
 *
 * Validators: a file answered with 200 carries an ETag, a hash (MD5) of the file's content as it is
 * now; a GET whose If-None-Match (as Volley sends it from its cache) still equals it is answered
 * 304 with no body. A file rewritten since is served again with 200 and its new ETag.
 *
 * Request log: every request is appended to <data>/requests.log, one line each, written
 * and flushed before the response is sent:
 *   <METHOD> <path>[?<query>] {<field>=<value>, ...} parts=[<name>, ...][ body=<text>]
 * {...} holds decoded application/x-www-form-urlencoded fields and the text parts of a
 * multipart/form-data body; parts=[...] holds the names of all multipart parts; any other
 * non-empty body (e.g. JSON) is logged as body=<text> with line breaks turned into spaces.
 * Example: POST /en/v3/users/new?a=b {gcm_registration_id=xyz, layout=android} parts=[gcm_registration_id, layout, image]
 *
 * Run: java stubs/server/StubServer.java <port> <dataFolder>
 * Tests: StubServer s = StubServer.start(0, dataDir); s.port(); s.stop();
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Pattern NAME = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");
    private static final Map<String, String> TYPES = Map.of("json", "application/json", "png", "image/png",
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp",
            "svg", "image/svg+xml", "html", "text/html", "txt", "text/plain");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path data;

    private StubServer(HttpServer http, ExecutorService executor, Path data) {
        this.http = http;
        this.executor = executor;
        this.data = data;
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        StubServer server = new StubServer(http, executor, dataDir.toAbsolutePath().normalize());
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/StubServer.java <port> <dataFolder>");
            System.exit(2);
        }
        StubServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("StubServer on http://127.0.0.1:" + server.port() + "/ serving " + server.data);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (HttpExchange exchange = ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            log(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);

            String rel = path.replaceFirst("^/+", "");
            Path json = file(method + "/" + rel + ".json"), plain = file(method + "/" + rel);
            Path status = file(method + "/" + rel + ".status");
            Path response = json != null ? json : plain != null ? plain
                    : method.equals("GET") ? file(rel) : null;
            int code = status != null ? Integer.parseInt(Files.readString(status).trim()) : 200;
            if (response != null) {
                byte[] bytes = Files.readAllBytes(response);
                if (code == 200) {
                    String etag = "\"" + UUID.nameUUIDFromBytes(bytes) + "\"";
                    ex.getResponseHeaders().set("ETag", etag);
                    if (method.equals("GET") && etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) code = 304;
                }
                send(ex, code, type(response), bytes);
            } else if (status != null) {
                send(ex, code, null, new byte[0]);
            } else {
                String quoted = path.replace("\\", "\\\\").replace("\"", "\\\"");
                send(ex, 404, "application/json",
                        ("{\"error\":\"not found\",\"path\":\"" + quoted + "\"}").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The regular file at rel inside the data folder, or null. */
    private Path file(String rel) {
        Path p = data.resolve(rel).normalize();
        return p.startsWith(data) && !p.equals(data) && Files.isRegularFile(p) ? p : null;
    }

    private static String type(Path p) throws IOException {
        String name = p.getFileName().toString();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String t = TYPES.get(ext);
        if (t == null) t = Files.probeContentType(p);
        return t != null ? t : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || code == 204 || code == 304 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private synchronized void log(String method, String path, String query, String contentType, byte[] body)
            throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> parts = new ArrayList<>();
        String rest = "";
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (ct.startsWith("multipart/form-data")) {
            String boundary = contentType.replaceFirst("(?is).*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher m = end < 0 ? null : NAME.matcher(part.substring(0, end));
                if (m == null || !m.find()) continue;
                parts.add(m.group(1));
                if (!part.substring(0, end).toLowerCase().contains("filename=")) {
                    String value = part.substring(end + 4).replaceFirst("\r\n$", "");
                    fields.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            rest = " body=" + new String(body, StandardCharsets.UTF_8).replaceAll("[\r\n]+", " ");
        }
        String line = method + " " + path + (query == null ? "" : "?" + query) + " " + fields
                + " parts=" + parts + rest + "\n";
        Files.writeString(data.resolve("requests.log"), line, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
