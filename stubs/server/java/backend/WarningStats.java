// Stand-in for the app's backend, not the real server: the warning statistics (handler kind "warning").
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

/**
 * Counts the seeded enterprises, employees, attachments, supervisions and steerings for the
 * warning pages. Route option "of": info, supervision, business or steering. The enterprises are
 * those the request's filters select (see {@link #enterprises}); dates are compared with today.
 * Every count is a text and every id list holds texts, as the app's beans want.
 */
final class WarningStats {

    /** The app's category prefixes, in enterprise_type_flag order (1..6). */
    private static final String[] CATEGORIES = {"catering", "circulation", "production", "drug", "instrument", "cosmetics"};
    private static final String[] NAMES = {"餐饮", "流通", "生产", "药品", "医疗器械", "化妆品"};
    private static final String[] RATINGS = {"A级", "B级", "C级", "D级"};
    private static final ToIntFunction<Map<String, Object>> FLAG = e -> Handlers.toInt(String.valueOf(e.get("enterprise_type_flag")), 0);

    private WarningStats() {
    }

    static Reply handle(Request req) {
        List<Map<String, Object>> enterprises = enterprises(req);
        LocalDate today = LocalDate.now();
        switch (req.opt("of", "")) {
            case "info":
                return Reply.ok("", info(req.server, enterprises, today));
            case "supervision":
                return Reply.ok("", supervision(req.server, enterprises, today));
            case "business":
                return Reply.ok("", business(req.server, enterprises, today));
            case "steering":
                return Reply.ok("", steering(req, enterprises, today));
            default:
                return Reply.fail("未知的统计: " + req.opt("of", ""));
        }
    }

    /**
     * is_own=true: the enterprises the user manages (manager_name); otherwise all in the user's
     * bureau or below it. Then sub_bureau_id (that bureau or below), enterprise_type (the flag) and
     * business_format (the main kind; a level-1 kind name such as 餐饮 leaves the flag to filter).
     */
    static List<Map<String, Object>> enterprises(Request req) {
        Map<String, Object> user = req.server.tokens.get(req.param("token"));
        List<Map<String, Object>> bureaus = req.server.collection("bureaus");
        boolean own = "true".equals(req.param("is_own"));
        String bureau = req.param("sub_bureau_id"), type = req.param("enterprise_type"), format = req.param("business_format");
        boolean wholeCategory = format == null || format.isEmpty() || req.server.collection("buskinds").stream()
                .anyMatch(k -> Handlers.eq(k.get("level"), "1") && Handlers.eq(k.get("name"), format));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> e : req.server.collection("enterprises")) {
            boolean ok = own ? Handlers.eq(e.get("manager_name"), String.valueOf(user.get("name")))
                    : Handlers.under(bureaus, e.get("sub_bureau_id"), String.valueOf(user.get("subBureau_id")));
            ok &= bureau == null || bureau.isEmpty() || Handlers.under(bureaus, e.get("sub_bureau_id"), bureau);
            ok &= type == null || type.isEmpty() || Handlers.eq(e.get("enterprise_type_flag"), type);
            ok &= wholeCategory || Handlers.eq(e.get("main_kind"), format);
            if (ok) hits.add(e);
        }
        return hits;
    }

    /** Enterprises and employees in charge, without employees / attachments, expired licences, health certificates. */
    static Map<String, Object> info(BackendServer server, List<Map<String, Object>> enterprises, LocalDate today) {
        Map<String, Map<String, Object>> byId = enterprises.stream().collect(Collectors.toMap(WarningStats::id, e -> e));
        List<Map<String, Object>> employees = filter(server.collection("employees"), p -> byId.containsKey(text(p, "enterprise_id")));
        ToIntFunction<Map<String, Object>> employeeFlag = p -> FLAG.applyAsInt(byId.get(text(p, "enterprise_id")));
        Set<String> withEmployees = values(employees, "enterprise_id");
        Set<String> withFiles = values(server.collection("attachments"), "enterprise_id");
        String now = today.toString(), soon = today.plusDays(30).toString();

        Map<String, Object> out = new LinkedHashMap<>();
        section(out, "responsible_for_enterprise", null, enterprises, FLAG);
        section(out, "responsible_for_employee", null, employees, employeeFlag);
        section(out, "responsible_for_not_upload_employee_enterprise", "responsible_for_not_upload_employee_ids",
                filter(enterprises, e -> !withEmployees.contains(id(e))), FLAG);
        section(out, "responsible_for_not_upload_attachment_enterprise", "responsible_for_not_upload_attachment_ids",
                filter(enterprises, e -> !withFiles.contains(id(e))), FLAG);
        section(out, "certificate_expires_count", "certificate_expires_ids",
                filter(enterprises, e -> !text(e, "expire_date").isEmpty() && text(e, "expire_date").compareTo(now) < 0), FLAG);
        section(out, "certificate_will_expire_count", "certificate_will_expire_ids",
                filter(enterprises, e -> text(e, "expire_date").compareTo(now) >= 0 && text(e, "expire_date").compareTo(soon) <= 0), FLAG);
        section(out, "health_certificate_overdue_count", "health_certificate_overdue_ids",
                filter(employees, p -> !text(p, "jkz_endtime").isEmpty() && text(p, "jkz_endtime").compareTo(now) < 0), employeeFlag);
        return out;
    }

    /** Daily supervision this month, unconfirmed / unrectified results, catering grading, production plans and risk grading. */
    static Map<String, Object> supervision(BackendServer server, List<Map<String, Object>> enterprises, LocalDate today) {
        Records r = new Records(server, today);
        List<Map<String, Object>> notSupervised = filter(enterprises, e -> !r.dailyThisMonth.contains(id(e)));

        Map<String, Object> out = new LinkedHashMap<>();
        section(out, "not_supervision_enterprise_count", "not_supervision_enterprise_ids", notSupervised, FLAG);
        section(out, "daily_supervision_not_confirm_count", "daily_supervision_not_confirm_ids",
                filter(enterprises, e -> r.notConfirmed.contains(id(e))), FLAG);
        section(out, "daily_supervision_not_rectification_count", "daily_supervision_not_rectification_ids",
                filter(enterprises, e -> r.notRectified.contains(id(e))), FLAG);
        out.put("daily_supervision_info", summary("", enterprises.size(), notSupervised.size()));
        for (int i = 0; i < CATEGORIES.length; i++) {
            int flag = i + 1;
            out.put(CATEGORIES[i] + "_daily_supervision_info", summary("<b>" + NAMES[i] + "</b>：",
                    filter(enterprises, e -> FLAG.applyAsInt(e) == flag).size(), filter(notSupervised, e -> FLAG.applyAsInt(e) == flag).size()));
        }

        List<Map<String, Object>> ungraded = filter(enterprises, e -> FLAG.applyAsInt(e) == 1 && !r.graded.contains(id(e)));
        String[] levels = {"a", "b", "c"};
        for (int i = 0; i < levels.length; i++) {
            String level = RATINGS[i];
            out.put("catering_" + levels[i] + "_unfinished_enterprise_ids", ids(filter(ungraded, e -> level.equals(e.get("quantization_level")))));
        }
        out.put("catering_other_unfinished_enterprise_ids",
                ids(filter(ungraded, e -> !List.of(RATINGS).subList(0, 3).contains(String.valueOf(e.get("quantization_level"))))));

        List<Map<String, Object>> production = filter(enterprises, e -> FLAG.applyAsInt(e) == 3);
        List<Map<String, Object>> unplanned = filter(production, e -> !r.planned.contains(id(e)));
        List<Map<String, Object>> unrated = filter(production, e -> !r.rated.contains(id(e)));
        out.put("production_current_month_plan_enterprise_ids", ids(unplanned));
        out.put("production_unfinished_enterprise_ids", ids(unrated));
        for (int n = 1; n <= RATINGS.length; n++) {
            String rating = RATINGS[n - 1];
            out.put("production_current_month_plan_r" + n + "_enterprise_ids", ids(filter(unplanned, e -> rating.equals(e.get("risk_rating")))));
            out.put("production_r" + n + "_unfinished_enterprise_ids", ids(filter(unrated, e -> rating.equals(e.get("risk_rating")))));
        }
        return out;
    }

    /** Per category: items {module, title, undo_count, do_count} of daily supervision, grading, plans and steering. */
    static Map<String, Object> business(BackendServer server, List<Map<String, Object>> enterprises, LocalDate today) {
        Records r = new Records(server, today);
        String year = String.valueOf(today.getYear());
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            int flag = i + 1;
            List<Map<String, Object>> ours = filter(enterprises, e -> FLAG.applyAsInt(e) == flag);
            Set<String> ourIds = ids(ours).stream().collect(Collectors.toSet());
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item("日常监管", "本月日常检查", ours, r.dailyThisMonth));
            items.add(item("日常监管", "检查问题整改", count(r.notRectified, ourIds), count(r.rectified, ourIds)));
            if (flag == 1) {
                items.add(item("量化分级", "年度量化分级", ours, r.graded));
            }
            if (flag == 3) {
                items.add(item("风险分级", "年度风险分级", ours, r.rated));
                items.add(item("检查计划", "本月检查计划", ours, r.planned));
            }
            List<Map<String, Object>> steerings = filter(server.collection("steerings"), s -> ourIds.contains(text(s, "enterprise_id"))
                    && "督导检查".equals(s.get("type")) && text(s, "steering_time").startsWith(year));
            int rectified = filter(steerings, s -> "已整改".equals(s.get("status"))).size();
            items.add(item("督导检查", "督导问题整改", steerings.size() - rectified, rectified));
            out.put(CATEGORIES[i] + "_beans", items);
        }
        return out;
    }

    /** This year's steerings (steering_relation 0 = any) by status, and the patrol inspections per category. */
    static Map<String, Object> steering(Request req, List<Map<String, Object>> enterprises, LocalDate today) {
        Map<String, Map<String, Object>> byId = enterprises.stream().collect(Collectors.toMap(WarningStats::id, e -> e));
        String year = String.valueOf(today.getYear()), relation = req.param("steering_relation");
        List<Map<String, Object>> records = filter(req.server.collection("steerings"), s -> byId.containsKey(text(s, "enterprise_id"))
                && text(s, "steering_time").startsWith(year)
                && (relation == null || relation.isEmpty() || "0".equals(relation) || Handlers.eq(s.get("steering_relation"), relation)));
        List<Map<String, Object>> steerings = filter(records, s -> "督导检查".equals(s.get("type")));

        Map<String, Object> out = new LinkedHashMap<>();
        total(out, "steering_count", "steering_ids", steerings);
        total(out, "steering_not_confirm_count", "steering_not_confirm_ids", filter(steerings, s -> "未签收".equals(s.get("status"))));
        total(out, "steering_not_rectification_count", "steering_not_rectification_ids", filter(steerings, s -> "未整改".equals(s.get("status"))));
        total(out, "steering_confirm_count", "steering_confirm_ids", filter(steerings, s -> "已整改".equals(s.get("status"))));
        section(out, "steering_inspection_count", "steering_inspection_ids", filter(records, s -> "巡查检查".equals(s.get("type"))),
                s -> FLAG.applyAsInt(byId.get(text(s, "enterprise_id"))));
        return out;
    }

    /** Which enterprises the seeded supervisions show as supervised, confirmed, graded, planned... */
    private static final class Records {
        final Set<String> dailyThisMonth, notConfirmed, notRectified, rectified, graded, rated, planned;

        Records(BackendServer server, LocalDate today) {
            String month = today.toString().substring(0, 7), year = month.substring(0, 4);
            List<Map<String, Object>> all = server.collection("supervisions");
            List<Map<String, Object>> daily = filter(all, s -> "daily".equals(s.get("kind")) && text(s, "check_time").startsWith(year));
            dailyThisMonth = values(filter(daily, s -> text(s, "check_time").startsWith(month)), "enterprise_id");
            notConfirmed = values(filter(daily, s -> !Boolean.TRUE.equals(s.get("confirmed"))), "enterprise_id");
            notRectified = values(filter(daily, s -> "未整改".equals(s.get("rectification"))), "enterprise_id");
            rectified = values(filter(daily, s -> "已整改".equals(s.get("rectification"))), "enterprise_id");
            graded = values(filter(all, s -> "quantization".equals(s.get("kind")) && text(s, "check_time").startsWith(year)), "enterprise_id");
            rated = values(filter(all, s -> "risk".equals(s.get("kind")) && text(s, "check_time").startsWith(year)), "enterprise_id");
            planned = values(filter(all, s -> "plan".equals(s.get("kind")) && text(s, "check_time").startsWith(month)), "enterprise_id");
        }
    }

    // ---- helpers ----

    /** out[count] = the total; for each category c: out[c_count] and, when ids is set, out[c_ids]. */
    private static void section(Map<String, Object> out, String count, String ids, List<Map<String, Object>> records,
                                ToIntFunction<Map<String, Object>> flag) {
        out.put(count, String.valueOf(records.size()));
        for (int i = 0; i < CATEGORIES.length; i++) {
            int f = i + 1;
            List<Map<String, Object>> ours = filter(records, r -> flag.applyAsInt(r) == f);
            out.put(CATEGORIES[i] + "_" + count, String.valueOf(ours.size()));
            if (ids != null) out.put(CATEGORIES[i] + "_" + ids, ids(ours));
        }
    }

    private static void total(Map<String, Object> out, String count, String ids, List<Map<String, Object>> records) {
        out.put(count, String.valueOf(records.size()));
        out.put(ids, ids(records));
    }

    private static String summary(String prefix, int all, int notSupervised) {
        return prefix + "本月已日常监管 <font color='#1B82D2'><b>" + (all - notSupervised) + "</b></font> 家，未监管 <font color='#FF0000'><b>"
                + notSupervised + "</b></font> 家";
    }

    /** An item whose undone are the enterprises not in done. */
    private static Map<String, Object> item(String module, String title, List<Map<String, Object>> enterprises, Set<String> done) {
        int n = filter(enterprises, e -> done.contains(id(e))).size();
        return item(module, title, enterprises.size() - n, n);
    }

    private static Map<String, Object> item(String module, String title, int undo, int done) {
        Map<String, Object> m = new HashMap<>();
        m.put("module", module);
        m.put("title", title);
        m.put("undo_count", String.valueOf(undo));
        m.put("do_count", String.valueOf(done));
        return m;
    }

    private static int count(Set<String> ids, Set<String> among) {
        return (int) ids.stream().filter(among::contains).count();
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> records, Predicate<Map<String, Object>> test) {
        return records.stream().filter(test).collect(Collectors.toList());
    }

    private static List<String> ids(List<Map<String, Object>> records) {
        return records.stream().map(WarningStats::id).collect(Collectors.toList());
    }

    private static Set<String> values(List<Map<String, Object>> records, String field) {
        return records.stream().map(r -> text(r, field)).collect(Collectors.toSet());
    }

    private static String id(Map<String, Object> record) {
        return text(record, "id");
    }

    private static String text(Map<String, Object> record, String field) {
        Object v = record.get(field);
        return v == null ? "" : String.valueOf(v);
    }
}
