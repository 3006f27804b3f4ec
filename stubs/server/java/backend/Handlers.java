// Stand-in for the app's backend, not the real server: the handler kinds that routes.json names.
package backend;

import backend.BackendServer.Part;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One static method per handler kind, registered by name in {@link #ALL}. To add a kind, write
 * a method taking a {@link Request} and returning a {@link Reply}, and put it in ALL; its route
 * options are read from {@code req.route}.
 */
final class Handlers {

    interface Handler {
        Reply handle(Request req) throws IOException;
    }

    static final Map<String, Handler> ALL = new LinkedHashMap<>();

    static {
        ALL.put("login", Handlers::login);
        ALL.put("list", Handlers::list);
        ALL.put("get", Handlers::get);
        ALL.put("save", Handlers::save);
        ALL.put("update", Handlers::update);
        ALL.put("upload", Handlers::upload);
        ALL.put("raw", Handlers::raw);
        ALL.put("user", Handlers::user);
        ALL.put("page", Handlers::page);
        ALL.put("warning", WarningStats::handle);
        ALL.put("document_save", Handlers::documentSave);
        ALL.put("document", Handlers::document);
        ALL.put("plan", CheckPlans::handle);
        ALL.put("risk_enterprise", Handlers::riskEnterprise);
    }

    /** Params that never filter a list. */
    private static final Set<String> NOT_FILTERS = Set.of("token", "page_index", "page_size");
    private static final AtomicInteger fileNo = new AtomicInteger();

    private Handlers() {
    }

    // ---- handler kinds ----

    /** username/password against collection users; issues a token. */
    static Reply login(Request req) {
        for (Map<String, Object> u : req.server.collection("users")) {
            if (eq(u.get("username"), req.param("username")) && eq(u.get("password"), req.param("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                req.server.tokens.put(token, u);
                return Reply.ok("登录成功", publicUser(u, token));
            }
        }
        return Reply.fail("用户名或密码错误");
    }

    /**
     * Options: collection; where {field: value} fixed filters; params {param: field} renames;
     * ignore [param...]; within {field: tree collection} (the param matches a record whose field
     * is that id or a descendant of it by parent_id); page_base (default 0); any {param: [value...]}
     * (values of that param that mean "no filter", e.g. -1 for all); in {param: field} (the param is
     * a comma-separated list, empty for none, and the field must be one of them); from / to
     * {param: field} (the field, a date text, is not before / not after the param); none {msg, code}
     * (when nothing matches, the answer is result false with this msg and code instead).
     * msg = number of matches, data = the page.
     */
    static Reply list(Request req) {
        List<Map<String, Object>> hits = matching(req);
        int total = hits.size();
        JSONObject none = req.route.getJSONObject("none");
        if (total == 0 && none != null) return Reply.envelope(false, none.getString("msg"), none.getIntValue("code"), null);
        String size = req.param("page_size");
        if (size != null && !size.isEmpty()) {
            int base = req.route.getIntValue("page_base");
            int n = Integer.parseInt(size);
            int index = toInt(req.param("page_index"), base) - base;
            int from = Math.min(Math.max(index, 0) * n, total);
            hits = hits.subList(from, Math.min(from + n, total));
        }
        return Reply.ok(String.valueOf(total), hits);
    }

    /** The records of the route's collection that the request's params select (see list). */
    static List<Map<String, Object>> matching(Request req) {
        List<Map<String, Object>> all = req.server.collection(req.route.getString("collection"));
        JSONObject where = obj(req, "where"), rename = obj(req, "params"), within = obj(req, "within"), any = obj(req, "any");
        JSONObject in = obj(req, "in"), from = obj(req, "from"), to = obj(req, "to");
        JSONArray ignore = req.route.getJSONArray("ignore");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> r : all) {
            boolean ok = true;
            for (Map.Entry<String, Object> w : where.entrySet()) ok &= eq(r.get(w.getKey()), String.valueOf(w.getValue()));
            for (Map.Entry<String, Object> i : in.entrySet()) {
                String value = req.param(i.getKey());
                ok &= value != null && List.of(value.split(",")).contains(String.valueOf(r.get(String.valueOf(i.getValue()))));
            }
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                String name = p.getKey(), value = p.getValue();
                if (!ok) break;
                if (NOT_FILTERS.contains(name) || in.containsKey(name) || (ignore != null && ignore.contains(name)) || value == null || value.isEmpty()
                        || (any.containsKey(name) && any.getJSONArray(name).contains(value))) continue;
                if (from.containsKey(name) || to.containsKey(name)) {
                    Object field = r.get(from.containsKey(name) ? from.getString(name) : to.getString(name));
                    String date = field == null ? null : String.valueOf(field);
                    // "to" compares as many characters as the param has: 2024-05-01 10:00 is not after 2024-05-01
                    ok = date != null && (from.containsKey(name) ? date.compareTo(value) >= 0
                            : date.substring(0, Math.min(date.length(), value.length())).compareTo(value) <= 0);
                    continue;
                }
                String field = rename.containsKey(name) ? rename.getString(name) : name;
                if (!hasField(all, field)) continue;
                ok = within.containsKey(field)
                        ? under(req.server.collection(within.getString(field)), r.get(field), value)
                        : matches(r.get(field), value);
            }
            if (ok) hits.add(r);
        }
        return hits;
    }

    /**
     * An HTML page (for the app's WebViews): a table of the records list would answer, without
     * paging. Options as list, plus title and columns {field: header}.
     */
    static Reply page(Request req) {
        List<Map<String, Object>> hits = matching(req);
        JSONObject columns = obj(req, "columns");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(req.opt("title", ""))).append("</title>"
                + "<style>table{border-collapse:collapse;width:100%}td,th{border:1px solid #ccc;padding:4px;font-size:13px}</style>"
                + "</head><body><p>共 ").append(hits.size()).append(" 条</p><table><tr>");
        for (Object header : columns.values()) html.append("<th>").append(esc(String.valueOf(header))).append("</th>");
        html.append("</tr>");
        for (Map<String, Object> r : hits) {
            html.append("<tr>");
            for (String field : columns.keySet()) html.append("<td>").append(esc(r.get(field) == null ? "" : String.valueOf(r.get(field)))).append("</td>");
            html.append("</tr>");
        }
        html.append("</table></body></html>");
        return new Reply(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Options: collection; key (param, default id); field (record field, default = key). */
    static Reply get(Request req) {
        String key = req.opt("key", "id");
        Map<String, Object> r = find(req.server.collection(req.route.getString("collection")), req.opt("field", key), req.param(key));
        return r == null ? Reply.fail("未找到") : Reply.ok("", r);
    }

    /**
     * Stores the posted params (less token) with a new int id in saved(path), and in the
     * collection if one is set. File parts, if any, are stored as by upload and listed in
     * "paths". Option reply {..}: merged into the answer's data.
     */
    static Reply save(Request req) throws IOException {
        String coll = req.route.getString("collection");
        List<Map<String, Object>> target = coll != null ? req.server.collection(coll) : req.server.saved(req.path);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", nextId(target));
        form(req).forEach((k, v) -> {
            if (!k.equals("id")) record.put(k, v);
        });
        if (!req.parts.isEmpty()) record.put("paths", store(req));
        req.server.saved(req.path).add(record);
        if (coll != null) target.add(record);
        Map<String, Object> data = new LinkedHashMap<>(record);
        JSONObject reply = req.route.getJSONObject("reply");
        if (reply != null) data.putAll(reply);
        return Reply.ok("提交成功", data);
    }

    /**
     * Options: collection; key (param, default id); field (default = key); params {param: field}
     * renames; labels {param: {"field": f, value: text...}} also sets f to the text of the posted
     * value. Sets the posted fields on the record found.
     */
    static Reply update(Request req) {
        String key = req.opt("key", "id");
        Map<String, Object> r = find(req.server.collection(req.route.getString("collection")), req.opt("field", key), req.param(key));
        if (r == null) return Reply.fail("未找到");
        Map<String, Object> posted = form(req);
        req.server.saved(req.path).add(posted);
        JSONObject rename = obj(req, "params"), labels = obj(req, "labels");
        posted.forEach((k, v) -> {
            if (k.equals(key)) return;
            String field = rename.containsKey(k) ? rename.getString(k) : k;
            r.put(field, keepType(r.get(field), (String) v));
            JSONObject label = labels.getJSONObject(k);
            if (label != null && label.containsKey(v)) r.put(label.getString("field"), label.getString((String) v));
        });
        return Reply.ok("修改成功", r);
    }

    /** Stores every file part; answers {"result","msg","paths"} at top level (the app's ResourceBean), not the envelope. */
    static Reply upload(Request req) throws IOException {
        if (req.parts.isEmpty()) return Reply.fail("没有收到文件");
        List<String> paths = store(req);
        Map<String, Object> record = form(req);
        record.put("paths", paths);
        req.server.saved(req.path).add(record);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", true);
        answer.put("msg", "上传成功");
        answer.put("code", 200);
        answer.put("paths", paths);
        return Reply.json(200, answer);
    }

    /** Option file: a file under data/, answered as it is (with ${base} replaced). */
    static Reply raw(Request req) throws IOException {
        String file = req.route.getString("file");
        String type = file.endsWith(".html") ? "text/html;charset=utf-8"
                : file.endsWith(".json") ? "application/json;charset=utf-8" : "text/plain;charset=utf-8";
        return new Reply(200, type, req.server.read("data/" + file).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Edits the logged-in user. Options: check {field: param} (each must equal first, else the
     * message fail); set {field: param}. Also recorded in saved(path).
     */
    static Reply user(Request req) {
        String token = req.param("token");
        Map<String, Object> u = token == null ? null : req.server.tokens.get(token);
        if (u == null) return Reply.envelope(false, "登录已失效，请重新登录", 401, null);
        for (Map.Entry<String, Object> c : obj(req, "check").entrySet()) {
            if (!eq(u.get(c.getKey()), req.param(String.valueOf(c.getValue())))) return Reply.fail(req.route.getString("fail"));
        }
        for (Map.Entry<String, Object> s : obj(req, "set").entrySet()) {
            String v = req.param(String.valueOf(s.getValue()));
            if (v != null) u.put(s.getKey(), v);
        }
        req.server.saved(req.path).add(form(req));
        return Reply.ok("修改成功", publicUser(u, token));
    }

    /**
     * Stores the posted params (less token) with a new int id in saved(path), like save, and
     * answers data = the documents of the record: option documents [{name, path}] becomes
     * [{name, url: server url + path + "?id=" + id}] (pages served by a document route).
     */
    static Reply documentSave(Request req) {
        List<Map<String, Object>> saved = req.server.saved(req.path);
        Map<String, Object> record = new LinkedHashMap<>();
        int id = nextId(saved);
        record.put("id", id);
        form(req).forEach((k, v) -> {
            if (!k.equals("id")) record.put(k, v);
        });
        saved.add(record);
        List<Map<String, Object>> documents = new ArrayList<>();
        JSONArray options = req.route.getJSONArray("documents");
        for (int i = 0; options != null && i < options.size(); i++) {
            JSONObject doc = options.getJSONObject(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", doc.getString("name"));
            d.put("url", req.server.url() + doc.getString("path") + "?id=" + id);
            documents.add(d);
        }
        return Reply.ok("提交成功", documents);
    }

    /**
     * Options: of (the path whose saved records are shown), title. Answers an HTML page of the
     * record with the param id: every posted field, JSON texts shown as nested tables and lists,
     * image addresses as images.
     */
    static Reply document(Request req) {
        Map<String, Object> record = find(req.server.saved(req.route.getString("of")), "id", req.param("id"));
        if (record == null) return new Reply(404, "text/html;charset=utf-8", "<html><body>文书不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(req.opt("title", "文书"))).append("</title></head><body><h2>")
                .append(esc(req.opt("title", "文书"))).append(" No.").append(record.get("id")).append("</h2>");
        Map<String, Object> fields = new LinkedHashMap<>(record);
        fields.remove("id");
        html.append(htmlOf(new JSONObject(fields))).append("</body></html>");
        return new Reply(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The enterprise a risk grading is about (param enterprise_id): data = {enterprise_name,
     * last_year_risk_rating (the enterprise's present risk_rating)}. Option tables (a collection
     * of risk tables {id, url}): data also gets the fields of the table with the param static_id,
     * read from the file of the raw route its url names.
     */
    static Reply riskEnterprise(Request req) throws IOException {
        Map<String, Object> enterprise = find(req.server.collection("enterprises"), "id", req.param("enterprise_id"));
        if (enterprise == null) return Reply.fail("未找到企业");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("enterprise_name", enterprise.get("enterprise_name"));
        data.put("last_year_risk_rating", enterprise.get("risk_rating"));
        String tables = req.route.getString("tables");
        if (tables != null) {
            Map<String, Object> table = find(req.server.collection(tables), "id", req.param("static_id"));
            if (table == null) return Reply.fail("未找到静态风险表");
            JSONObject raw = req.server.routes.get(String.valueOf(table.get("url")).substring(req.server.url().length()));
            data.put("fields", JSON.parseObject(req.server.read("data/" + raw.getString("file"))).get("fields"));
        }
        return Reply.ok("", data);
    }

    private static String htmlOf(Object value) {
        if (value instanceof String) {
            String text = ((String) value).trim();
            if ((text.startsWith("{") || text.startsWith("[")) && JSON.isValid(text)) {
                return htmlOf(JSON.parse(text));
            }
            if (text.matches("(?i)\\S+\\.(png|jpe?g)")) return "<img src=\"" + esc(text) + "\" width=\"160\"/>";
            return esc(text);
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("<table border=\"1\" cellpadding=\"4\">");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append("<tr><th>").append(esc(String.valueOf(e.getKey()))).append("</th><td>").append(htmlOf(e.getValue())).append("</td></tr>");
            }
            return sb.append("</table>").toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("<ol>");
            for (Object o : (List<?>) value) sb.append("<li>").append(htmlOf(o)).append("</li>");
            return sb.append("</ol>").toString();
        }
        return value == null ? "" : esc(String.valueOf(value));
    }

    // ---- helpers ----

    static JSONObject obj(Request req, String option) {
        JSONObject o = req.route.getJSONObject(option);
        return o == null ? new JSONObject() : o;
    }

    /** The posted params without the token. */
    static Map<String, Object> form(Request req) {
        Map<String, Object> m = new LinkedHashMap<>(req.params);
        m.remove("token");
        return m;
    }

    static Map<String, Object> publicUser(Map<String, Object> u, String token) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("password");
        m.put("token", token);
        return m;
    }

    static boolean eq(Object field, String value) {
        return field != null && value != null && String.valueOf(field).equals(value);
    }

    /** Number field: equal value; other fields: text contains. */
    static boolean matches(Object field, String value) {
        if (field instanceof Number) {
            try {
                return new BigDecimal(value.trim()).compareTo(new BigDecimal(field.toString())) == 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return field != null && String.valueOf(field).contains(value);
    }

    static boolean hasField(List<Map<String, Object>> records, String field) {
        for (Map<String, Object> r : records) if (r.containsKey(field)) return true;
        return false;
    }

    static Map<String, Object> find(List<Map<String, Object>> records, String field, String value) {
        for (Map<String, Object> r : records) if (eq(r.get(field), value)) return r;
        return null;
    }

    /** Whether id is ancestor or lies below it in tree (records linked by parent_id). */
    static boolean under(List<Map<String, Object>> tree, Object id, String ancestor) {
        for (int depth = 0; id != null && depth < 20; depth++) {
            if (eq(id, ancestor)) return true;
            Map<String, Object> node = find(tree, "id", String.valueOf(id));
            id = node == null ? null : node.get("parent_id");
        }
        return false;
    }

    static int nextId(List<Map<String, Object>> records) {
        int max = 0;
        for (Map<String, Object> r : records) max = Math.max(max, toInt(String.valueOf(r.get("id")), 0));
        return max + 1;
    }

    static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A posted text replacing an int field stays an int when it is one. */
    static Object keepType(Object old, String v) {
        if (old instanceof Integer && v != null && v.trim().matches("-?\\d{1,9}")) return Integer.parseInt(v.trim());
        return v;
    }

    /** Writes the file parts to the server's files dir; returns their "/files/<name>" paths. */
    static List<String> store(Request req) throws IOException {
        List<String> paths = new ArrayList<>();
        for (Part p : req.parts) {
            if (p.filename.isEmpty()) continue;
            String name = fileNo.incrementAndGet() + "_" + p.filename.replaceAll("[^\\w.\\-]", "_");
            Files.write(req.server.files.resolve(name), p.data);
            paths.add("/files/" + name);
        }
        return paths;
    }
}
