// Part of the stand-in server (see StubServer): notices sent to the staff and who has read them.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;

class Messages {
    /** The area's notices (of one channel when ditchType is given; a notice names its channels as "khd,led"), newest first, split by what this person read. */
    static Object list(Map<String, String> p) {
        JSONArray unRead = new JSONArray();
        JSONArray read = new JSONArray();
        JSONArray reads = StubServer.table("reads");
        JSONArray all = StubServer.table("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject m = all.getJSONObject(i);
            String ditch = p.get("ditchType");
            if (!m.getString("vcode").equals(p.get("vcode")) || (ditch != null && !Arrays.asList(m.getString("ditchType").split(",")).contains(ditch))) {
                continue;
            }
            (reads.contains(p.get("personId") + ":" + m.getString("id")) ? read : unRead).add(m);
        }
        JSONObject data = new JSONObject(true);
        data.put("unRead", unRead);
        data.put("read", read);
        return StubServer.ok("data", data);
    }

    static Object markRead(Map<String, String> p) {
        if ("jq_complaints".equals(p.get("type"))) {
            return Complaints.markRead(p);
        }
        if ("manager_send_info_content".equals(p.get("type"))) {
            if (StubServer.find("messages", "id", p.get("id")) == null) {
                return StubServer.fail("消息不存在");
            }
            String key = p.get("personId") + ":" + p.get("id");
            JSONArray reads = StubServer.table("reads");
            if (!reads.contains(key)) {
                reads.add(key);
            }
            return StubServer.ok(null, null);
        }
        return StubServer.fail("未知类型");
    }
}
