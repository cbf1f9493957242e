// Part of the stand-in server (see StubServer): electronic patrol, staff side — routes and their points, the persons'
// daily tasks and check-ins, reported events and their handling, uploaded files and the tracked positions.
//
// Tables (seed.json; all values strings; dates "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss"; seed dates "{today±n}"):
//   patrolRoutes  {id, vcode, name, pointIds:"1,2,3" (in walking order)}
//   patrolPoints  {id, vcode, name, latitude, longitude, taskRequire}
//   patrolTasks   {id, vcode, personId, routeId, date, planTime:"HH:mm"}        one person's walk of a route on a day
//   taskPoints    {id, taskId, pointId, saveTime (planned), playTime ("" until checked in),
//                  status: "1" cancelled, "3" to check in, "4" on time, "5" late, "6" expired}
//   events        {id, vcode, eventName, eventType:"protalEvent_1..7", eventContent, eventLocation, latitude, longitude,
//                  eventTime, walkId (reporter's personId), eventPhone, eventAccessory (image URLs, csv), eventVideo,
//                  status: "0" reported/unassigned, "-1" assigned/unhandled, "1" handled,
//                  handleId (assignee's personId), handleName, handlePhone, handleTimeDeadline, taskName (the assignment),
//                  handleTime, eventResult, dealwithPicture (csv), dealwithVideo}
//   positions     {personId, vcode, latitude, longitude, address, dateTime}   uploads of LocationService, in time order
//   files         {id, name, data (base64)}                                  uploads; served at /api/file?id=
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class Patrol {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A date as the app sends it ("2026-12-7" from the pickers, or "2026-12-07") in the stored form, "" for none. */
    static String day(String date) {
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        String[] f = date.trim().split("[- ]");
        return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])).toString();
    }

    /** The rows of a table whose field equals the value. */
    static List<JSONObject> rows(String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : StubServer.table(table)) {
            JSONObject row = (JSONObject) o;
            if (value == null || value.equals(row.getString(field))) {
                out.add(row);
            }
        }
        return out;
    }

    static String nextId(String table) {
        int max = 0;
        for (Object o : StubServer.table(table)) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return String.valueOf(max + 1);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- positions ----

    /** One person's track of a day (vcode, id, date): data.datas[] {latitude, longitude, dateTime} in time order. */
    static Object personLocation(Map<String, String> p) {
        String date = day(p.get("date"));
        JSONArray out = new JSONArray();
        for (JSONObject row : rows("positions", "personId", p.get("id"))) {
            if (row.getString("dateTime").startsWith(date) && row.getString("vcode").equals(p.get("vcode"))) {
                JSONObject point = new JSONObject(true);
                point.put("latitude", row.getString("latitude"));
                point.put("longitude", row.getString("longitude"));
                point.put("dateTime", row.getString("dateTime"));
                out.add(point);
            }
        }
        out.sort((a, b) -> ((JSONObject) a).getString("dateTime").compareTo(((JSONObject) b).getString("dateTime")));
        JSONObject data = new JSONObject(true);
        data.put("datas", out);
        return StubServer.ok("data", data);
    }

    /** LocationService's upload (vcode, personId, latitude, longitude, address, dateTime): adds a position. */
    static Object insertPersonLocation(Map<String, String> p) {
        if (StubServer.find("persons", "personId", p.get("personId")) == null) {
            return StubServer.fail("人员不存在");
        }
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"personId", "vcode", "latitude", "longitude", "address", "dateTime"}) {
            row.put(key, p.get(key) == null ? "" : p.get(key));
        }
        if (row.getString("dateTime").isEmpty()) {
            row.put("dateTime", now());
        }
        StubServer.table("positions").add(row);
        return StubServer.ok(null, null);
    }
}
