// Part of the stand-in server (see StubServer): the scenic area's staff, for the directory and the person picker.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class People {
    /** The picker's staff: type "2" is the complaint operators, none or "" everyone; name filters by a part of it. */
    static Object byType(Map<String, String> p) {
        String type = p.get("type");
        String name = p.get("name");
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("persons")) {
            JSONObject person = (JSONObject) o;
            if ((type != null && !type.isEmpty() && !("appUserType" + type).equals(person.getString("appUserType")))
                    || (name != null && !person.getString("name").contains(name))) {
                continue;
            }
            JSONObject m = new JSONObject(true);
            m.put("id", person.getIntValue("personId"));
            for (String key : new String[]{"name", "duty", "department", "phone", "account"}) {
                m.put(key, person.getString(key));
            }
            m.put("headImg", person.getString("headPortrait"));
            out.add(m);
        }
        return StubServer.ok("datas", out);
    }

    /** The directory: the area's staff whose name holds the search text (none or "" everyone). */
    static Object scenic(Map<String, String> p) {
        JSONArray out = new JSONArray();
        if (!StubServer.store.getJSONObject("scenic").getString("vcode").equals(p.get("vcode"))) {
            return StubServer.ok("datas", out);
        }
        for (Object o : StubServer.table("persons")) {
            JSONObject person = (JSONObject) o;
            String name = p.get("name");
            if (name == null || person.getString("name").contains(name)) {
                JSONObject c = new JSONObject(true);
                for (String key : new String[]{"name", "duty", "phone"}) {
                    c.put(key, person.getString(key));
                }
                c.put("headImg", person.getString("headPortrait"));
                out.add(c);
            }
        }
        return StubServer.ok("datas", out);
    }
}
