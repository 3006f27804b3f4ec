// Stand-in for the app's backend, not the real server: saving an enterprise's check plan (handler kind "plan").
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sets the months of the plan of the enterprise named by the param enterprise_id. Options:
 * collection (the plans); enterprises (where the enterprise is looked up by id); months (the
 * name of the indexed params that carry the months: months[0], months[1]...). The enterprise's
 * plan is created, with the enterprise's name, license, bureau, business format, food category,
 * risk rating and suggested count, when it has none. Answers data = the plan; the posted form is
 * also recorded in saved(path).
 */
final class CheckPlans {

    private CheckPlans() {
    }

    static Reply handle(Request req) {
        String id = req.param("enterprise_id");
        Map<String, Object> enterprise = Handlers.find(req.server.collection(req.opt("enterprises", "enterprises")), "id", id);
        if (enterprise == null) return Reply.fail("未找到企业");
        req.server.saved(req.path).add(Handlers.form(req));
        List<Map<String, Object>> plans = req.server.collection(req.route.getString("collection"));
        Map<String, Object> plan = Handlers.find(plans, "enterprise_id", id);
        if (plan == null) {
            plan = new LinkedHashMap<>();
            plan.put("id", Handlers.nextId(plans));
            plan.put("enterprise_id", enterprise.get("id"));
            plan.put("enterprise_name", enterprise.get("enterprise_name"));
            plan.put("license", enterprise.get("license"));
            plan.put("sub_bureau_id", enterprise.get("sub_bureau_id"));
            plan.put("business_format", enterprise.get("main_kind"));
            plan.put("food_category", enterprise.get("produce_item"));
            plan.put("risk_rating", enterprise.get("risk_rating"));
            plan.put("plan", enterprise.get("plan"));
            plans.add(plan);
        }
        plan.put("months", months(req, req.opt("months", "months")));
        plan.put("update_time", LocalDate.now().toString());
        return Reply.ok("保存成功", plan);
    }

    /** The values of name[0], name[1]... in index order. */
    private static List<Integer> months(Request req, String name) {
        TreeMap<Integer, Integer> byIndex = new TreeMap<>();
        req.params.forEach((k, v) -> {
            if (k.startsWith(name + "[") && k.endsWith("]")) {
                byIndex.put(Handlers.toInt(k.substring(name.length() + 1, k.length() - 1), 0), Handlers.toInt(v, 0));
            }
        });
        return new ArrayList<>(byIndex.values());
    }
}
