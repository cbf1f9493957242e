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
}
