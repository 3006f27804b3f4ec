// Stand-in for the app's backend, not the real server: serves routes.json over the seed data in data/.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1. Each path of routes.json names a handler kind of
 * {@link Handlers}; the handlers work on the collections loaded from data/*.json (every file
 * holding a JSON array is a collection named after the file) and on what the app posts.
 * Requests are served one at a time on the server's dispatcher thread.
 */
public class BackendServer {

    final Path dir;
    final Map<String, JSONObject> routes;
    final Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, Object>>> saved = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, String>>> requests = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>(); // token -> user record
    final Path files;   // where uploads are stored, served back under /files/<name>
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("backend.dir", "stubs/server"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        files = Files.createTempDirectory("backend-files");
        routes = JSON.parseObject(read("routes.json"), new TypeReference<LinkedHashMap<String, JSONObject>>() {
        }, Feature.OrderedField);
        // each area of the app may keep its routes in a file of its own under routes/
        if (Files.isDirectory(dir.resolve("routes"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("routes"), "*.json")) {
                for (Path p : ds) {
                    routes.putAll(JSON.parseObject(read("routes/" + p.getFileName()), new TypeReference<LinkedHashMap<String, JSONObject>>() {
                    }, Feature.OrderedField));
                }
            }
        }
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("data"), "*.json")) {
            for (Path p : ds) {
                Object value = JSON.parse(read("data/" + p.getFileName()), Feature.OrderedField);
                if (value instanceof List) {
                    List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
                    for (Object o : (List<?>) value) list.add((JSONObject) o);
                    collections.put(p.getFileName().toString().replace(".json", ""), list);
                }
            }
        }
        http.createContext("/", this::serve);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(files)) {
            for (Path p : ds) Files.deleteIfExists(p);
            Files.deleteIfExists(files);
        } catch (IOException ignored) {
        }
    }

    /** Records stored by save/update/upload-type routes at this path, in order. */
    public List<Map<String, Object>> saved(String path) {
        return saved.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>());
    }

    /** The params of every request made to this path (token included), in order. */
    public List<Map<String, String>> requests(String path) {
        return requests.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>());
    }

    /** The live collection (seeded from data/NAME.json, grown by saves); empty if unknown. */
    public List<Map<String, Object>> collection(String name) {
        return collections.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /**
     * Reads a file under the base dir as UTF-8, with ${base} replaced by url(), ${year} by this
     * year and ${month} by this month (yyyy-MM), so seeded dates can lie in the current period.
     */
    String read(String relative) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve(relative)), StandardCharsets.UTF_8);
        String month = LocalDate.now().toString().substring(0, 7);
        return text.replace("${base}", url()).replace("${year}", month.substring(0, 4)).replace("${month}", month);
    }

    // ---- one request ----

    /** What a handler sees: the path, its route options, the params (query, form or multipart) and any file parts. */
    static class Request {
        final String path;
        final JSONObject route;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final BackendServer server;

        Request(String path, JSONObject route, BackendServer server) {
            this.path = path;
            this.route = route;
            this.server = server;
        }

        String param(String name) {
            return params.get(name);
        }

        /** A route option as a string, or the default. */
        String opt(String name, String def) {
            String v = route.getString(name);
            return v == null ? def : v;
        }
    }

    /** A multipart file part. */
    static class Part {
        final String field, filename;
        final byte[] data;

        Part(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    /** What goes back: HTTP status, content type and body. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json;charset=utf-8", JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
        }

        /** The app's envelope {"result","msg","code","data"}; data left out when null. */
        static Reply envelope(boolean result, String msg, int code, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", result);
            m.put("msg", msg);
            m.put("code", code);
            if (data != null) m.put("data", data);
            return json(code == 404 ? 404 : 200, m);
        }

        static Reply ok(String msg, Object data) {
            return envelope(true, msg, 200, data);
        }

        static Reply fail(String msg) {
            return envelope(false, msg, 200, null);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            JSONObject route = routes.get(path);
            if (path.startsWith("/files/")) {
                reply = serveFile(path.substring("/files/".length()));
            } else if (route == null) {
                reply = Reply.envelope(false, "接口不存在: " + path, 404, null);
            } else {
                Request req = new Request(path, route, this);
                parse(ex, req);
                requests(path).add(new LinkedHashMap<>(req.params));
                Handlers.Handler h = Handlers.ALL.get(route.getString("handler"));
                if (h == null) {
                    reply = Reply.envelope(false, "未知的处理方式: " + route.getString("handler"), 500, null);
                } else if (route.getBooleanValue("auth") && !tokens.containsKey(String.valueOf(req.param("token")))) {
                    reply = Reply.envelope(false, "登录已失效，请重新登录", 401, null);
                } else {
                    reply = h.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(false, "服务器错误: " + e, 500, null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** An uploaded file, else a seeded one from data/files. */
    private Reply serveFile(String name) throws IOException {
        Path p = files.resolve(name).normalize(), seeded = dir.resolve("data/files").normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) p = seeded.resolve(name).normalize();
        if (!(p.startsWith(files) || p.startsWith(seeded)) || !Files.isRegularFile(p)) return Reply.envelope(false, "文件不存在", 404, null);
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    // ---- request parsing: query string, x-www-form-urlencoded body, multipart/form-data body ----

    private static void parse(HttpExchange ex, Request req) throws IOException {
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), req);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits the body on the boundary; ISO-8859-1 keeps one char per byte, so file bytes pass through untouched. */
    private static void parseMultipart(byte[] body, String boundary, Request req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;                 // closing boundary
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = all.substring(start + 2, next);          // skip the CRLF after the boundary
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = utf8(part.substring(0, split));
                String content = part.substring(split + 4);
                String disposition = "";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition:")) disposition = line.substring(line.indexOf(':') + 1).trim();
                }
                Matcher n = NAME.matcher(disposition), f = FILENAME.matcher(disposition);
                String field = n.find() ? n.group(1) : "";
                if (f.find()) {
                    req.parts.add(new Part(field, f.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
                } else {
                    req.params.put(field, utf8(content));
                }
            }
            pos = next + 2;
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
