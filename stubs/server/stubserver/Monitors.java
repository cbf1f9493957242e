// Part of the stand-in server (see StubServer): the area's cameras in groups, and each person's camera search history.
// The cameras' streams can't be had here; each camera row carries the address a player would open.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class Monitors {
    private static JSONObject camera(JSONObject c) {
        JSONObject m = new JSONObject(true);
        for (String key : new String[]{"name", "image", "url", "status"}) {
            m.put(key, c.getString(key));
        }
        return m;
    }

    /** The area's camera groups in order, each with its cameras. */
    static Object groups(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("monitorGroups")) {
            JSONObject g = (JSONObject) o;
            if (!g.getString("vcode").equals(p.get("vcode"))) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (Object c : StubServer.table("cameras")) {
                if (g.getString("id").equals(((JSONObject) c).getString("groupId"))) {
                    list.add(camera((JSONObject) c));
                }
            }
            JSONObject group = new JSONObject(true);
            group.put("groupName", g.getString("groupName"));
            group.put("list", list);
            out.add(group);
        }
        return StubServer.ok("datas", out);
    }

    /** A person's searches in the area, newest first. */
    static Object history(Map<String, String> p) {
        JSONArray out = new JSONArray();
        JSONArray all = StubServer.table("monitorSearches");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject s = all.getJSONObject(i);
            if (s.getString("vcode").equals(p.get("vcode")) && s.getString("personId").equals(p.get("personId"))) {
                JSONObject h = new JSONObject(true);
                h.put("id", s.getIntValue("id"));
                h.put("name", s.getString("name"));
                out.add(h);
            }
        }
        return StubServer.ok("datas", out);
    }

    /**
     * type 0: the area's cameras (with a name, those whose name holds it; the name then becomes the person's newest
     * search, once) and how many work ("useful") or not ("count"); type 1: deletes the searches whose ids are listed.
     */
    static Object list(Map<String, String> p) {
        String vcode = p.get("vcode");
        if ("1".equals(p.get("type"))) {
            List<String> ids = Arrays.asList(String.valueOf(p.get("searchId")).split(","));
            boolean removed = StubServer.table("monitorSearches").removeIf(o -> ((JSONObject) o).getString("vcode").equals(vcode)
                    && ids.contains(((JSONObject) o).getString("id")));
            return removed ? StubServer.ok(null, null) : StubServer.fail("搜索记录不存在");
        }
        if (!"0".equals(p.get("type"))) {
            return StubServer.fail("未知类型");
        }
        String name = p.get("name") == null ? "" : p.get("name").trim();
        JSONArray found = new JSONArray();
        int useful = 0;
        for (Object o : StubServer.table("cameras")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("vcode").equals(vcode) && c.getString("name").contains(name)) {
                found.add(camera(c));
                useful += "1".equals(c.getString("status")) ? 1 : 0;
            }
        }
        if (!name.isEmpty()) {
            record(vcode, p.get("personId"), name);
        }
        JSONObject data = new JSONObject(true);
        data.put("useful", useful);
        data.put("count", found.size() - useful);
        data.put("monitorList", found);
        return StubServer.ok("data", data);
    }

    /** A repeated search is not listed twice: it moves to the top. */
    private static void record(String vcode, String personId, String name) {
        JSONArray all = StubServer.table("monitorSearches");
        int max = 0;
        for (Object o : new ArrayList<>(all)) {
            JSONObject s = (JSONObject) o;
            max = Math.max(max, s.getIntValue("id"));
            if (s.getString("vcode").equals(vcode) && s.getString("personId").equals(personId) && s.getString("name").equals(name)) {
                all.remove(s);
            }
        }
        JSONObject s = new JSONObject(true);
        s.put("id", max + 1);
        s.put("vcode", vcode);
        s.put("personId", personId);
        s.put("name", name);
        all.add(s);
    }
}
