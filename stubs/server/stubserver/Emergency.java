// Part of the stand-in server (see StubServer): the emergency platform (alarms, their updates, the command centre's
// messages and live-stream state; paths under /webux/, the base that -Dscenic.base3 gives Api instance 0) and the
// video-call module's meeting list. Uploads (Api instance 1) go to the file server (Uploads).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Emergency {

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A user's alarms (those they reported), last touched first, one page: datas and page.total. */
    static Object alarms(Map<String, String> p) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : StubServer.table("alarms")) {
            if (((JSONObject) o).getString("userid").equals(p.get("userid"))) {
                mine.add((JSONObject) o);
            }
        }
        mine.sort((a, b) -> touched(b).compareTo(touched(a)));
        int size = Integer.parseInt(p.get("pageSize"));
        int from = (Integer.parseInt(p.get("currPage")) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"id", "title", "time", "address", "status", "rtmpUrl"}) {
                row.put(key, mine.get(i).get(key));
            }
            out.add(row);
        }
        JSONObject r = StubServer.ok("datas", out);
        JSONObject page = new JSONObject();
        page.put("total", String.valueOf(mine.size()));
        r.put("page", page);
        return r;
    }

    /** A one-key alarm from the app: a new event of the person whose resource code sent it, being handled (4). */
    static Object push(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "resourceCode", p.get("resourcecode"));
        if (person == null) {
            return StubServer.fail("上报人不存在");
        }
        if (isEmpty(p.get("telephone")) || isEmpty(p.get("lat")) || isEmpty(p.get("lng"))) {
            return StubServer.fail("报警信息不完整");
        }
        JSONArray alarms = StubServer.table("alarms");
        String id = String.valueOf(alarms.size() + 1);
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("userid", person.getString("personId"));
        a.put("telephone", p.get("telephone"));
        a.put("title", "一键报警");
        a.put("time", p.get("reportdate"));
        for (String key : new String[]{"address", "lat", "lng", "region", "resourcecode", "reportchannel"}) {
            a.put(key, p.get(key));
        }
        a.put("status", 4);
        a.put("rtmpUrl", "rtmp://emergency.example/live/" + id);
        alarms.add(a);
        return StubServer.ok(null, null);
    }

    /** One event for the update screen. */
    static Object event(Map<String, String> p) {
        JSONObject a = StubServer.find("alarms", "id", p.get("id"));
        if (a == null) {
            return StubServer.fail("事件不存在");
        }
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"id", "title", "time", "address", "content"}) {
            d.put(key, a.get(key));
        }
        return StubServer.ok("data", d);
    }

    /** An update from the scene: the event's description, its media added to its records, and it moves up the list. */
    static Object update(Map<String, String> p) {
        JSONObject a = StubServer.find("alarms", "id", p.get("id"));
        if (a == null) {
            return StubServer.fail("事件不存在");
        }
        JSONObject rec = new JSONObject(true);
        for (String key : new String[]{"userid", "content", "voice", "voicelong", "video", "lat", "lng"}) {
            rec.put(key, p.get(key));
        }
        rec.put("time", now());
        JSONArray records = a.getJSONArray("records");
        if (records == null) {
            records = new JSONArray();
            a.put("records", records);
        }
        records.add(rec);
        a.put("content", p.get("content"));
        a.put("updated", rec.getString("time"));
        return StubServer.ok(null, null);
    }

    /** The event's messages between the command centre and the staff, oldest first. */
    static Object messages(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("alarmMessages")) {
            if (((JSONObject) o).getString("eventid").equals(p.get("eventid"))) {
                out.add(o);
            }
        }
        return StubServer.ok("datas", out);
    }

    /** A voice note (voice, voicelong) or a video (video, imgPath) sent to the command centre. */
    static Object send(Map<String, String> p) {
        if (StubServer.find("alarms", "id", p.get("eventid")) == null) {
            return StubServer.fail("事件不存在");
        }
        if (isEmpty(p.get("voice")) && isEmpty(p.get("video"))) {
            return StubServer.fail("消息内容为空");
        }
        JSONArray all = StubServer.table("alarmMessages");
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(all.size() + 1));
        m.put("eventid", p.get("eventid"));
        m.put("userid", p.get("userid"));
        m.put("time", now());
        for (String key : new String[]{"voice", "voicelong", "video", "imgPath"}) {
            if (!isEmpty(p.get(key))) {
                m.put(key, p.get(key));
            }
        }
        all.add(m);
        return StubServer.ok(null, null);
    }

    /** The app's live stream of an event: onoff "0" on, "1" off. */
    static Object streaming(Map<String, String> p) {
        JSONObject a = StubServer.find("alarms", "id", p.get("eventid"));
        if (a == null) {
            return StubServer.fail("事件不存在");
        }
        a.put("streaming", "0".equals(p.get("onoff")));
        a.put("streamer", p.get("userid"));
        return StubServer.ok(null, null);
    }

    /** The video-call module's meetings of a user (host or member), name filtered by a part of it; code is text. */
    static Object meetings(Map<String, String> p) {
        String user = p.get("userId");
        String name = p.get("name");
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("meetings")) {
            JSONObject m = (JSONObject) o;
            boolean host = m.getString("hostId").equals(user);
            if ((!host && !m.getJSONArray("members").contains(user)) || (!isEmpty(name) && !m.getString("name").contains(name))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("hostname", m.getString("hostname"));
            row.put("operation", host ? "1" : "2");
            JSONObject meeting = new JSONObject(true);
            for (String key : new String[]{"id", "name", "btime", "etime", "type", "status", "agoraType"}) {
                meeting.put(key, m.getString(key));
            }
            row.put("meeting", meeting);
            out.add(row);
        }
        JSONObject r = StubServer.ok("datas", out);
        r.put("code", "0");
        return r;
    }

    /** When an alarm was last reported or updated. */
    private static String touched(JSONObject alarm) {
        return alarm.containsKey("updated") ? alarm.getString("updated") : alarm.getString("time");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
