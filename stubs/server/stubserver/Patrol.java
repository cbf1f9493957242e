// Part of the stand-in server (see StubServer): electronic patrol, staff side — routes and their points, the persons'
// daily tasks and check-ins, reported events and their handling, and the tracked positions.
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
//   files         {id, name, data (base64)}                                  the file server's (Uploads), at /api/file?id=
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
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

    // ---- plans, tasks and check-ins ----

    static JSONObject point(JSONObject taskPoint) {
        return StubServer.find("patrolPoints", "id", taskPoint.getString("pointId"));
    }

    static JSONObject route(JSONObject task) {
        return StubServer.find("patrolRoutes", "id", task.getString("routeId"));
    }

    /** The check-points of the given tasks, in planned-time order. */
    static List<JSONObject> pointsOf(List<JSONObject> tasks) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject task : tasks) {
            out.addAll(rows("taskPoints", "taskId", task.getString("id")));
        }
        out.sort((a, b) -> a.getString("saveTime").compareTo(b.getString("saveTime")));
        return out;
    }

    /** One person's tasks (all persons for "" or null) of the area on a day (every day for "" or null). */
    static List<JSONObject> tasks(String vcode, String personId, String date) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject task : rows("patrolTasks", "vcode", vcode)) {
            if ((personId == null || personId.isEmpty() || personId.equals(task.getString("personId")))
                    && (date == null || date.isEmpty() || date.equals(task.getString("date")))) {
                out.add(task);
            }
        }
        out.sort((a, b) -> (a.getString("date") + a.getString("planTime")).compareTo(b.getString("date") + b.getString("planTime")));
        return out;
    }

    /** The plan of a person's day (vcode, pId, date): datas[] {latitude, longitude, name, status} in walking order. */
    static Object todayTaskRoute(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (JSONObject tp : pointsOf(tasks(p.get("vcode"), p.get("pId"), day(p.get("date"))))) {
            JSONObject point = point(tp);
            JSONObject row = new JSONObject(true);
            row.put("latitude", point.getString("latitude"));
            row.put("longitude", point.getString("longitude"));
            row.put("name", point.getString("name"));
            row.put("status", tp.getIntValue("status"));
            out.add(row);
        }
        return StubServer.ok("datas", out);
    }

    /**
     * A person's tasks (vcode, pId, num, date): with num, those from today on that still have a point to check in;
     * without, those of the date. datas[] {taskId, planTime ("yyyy-MM-dd HH:mm"), pointName (the route)}.
     */
    static Object taskFuture(Map<String, String> p) {
        boolean upcoming = p.get("num") != null && !p.get("num").isEmpty();
        String today = LocalDate.now().toString();
        JSONArray out = new JSONArray();
        for (JSONObject task : tasks(p.get("vcode"), p.get("pId"), upcoming ? "" : day(p.get("date")))) {
            if (upcoming && (task.getString("date").compareTo(today) < 0
                    || rows("taskPoints", "taskId", task.getString("id")).stream().noneMatch(tp -> "3".equals(tp.getString("status"))))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("taskId", task.getIntValue("id"));
            row.put("planTime", task.getString("date") + " " + task.getString("planTime"));
            row.put("pointName", route(task).getString("name"));
            out.add(row);
        }
        return StubServer.ok("datas", out);
    }

    /**
     * The check-points of a person's tasks (vcode, taskIds csv or "" for all, date or "" for any, personId, name part):
     * datas[] {taskId (the check-point's id), name, taskRequire, status, saveTime, playTime, latitude, longitude}.
     */
    static Object taskPointInfo(Map<String, String> p) {
        List<String> ids = p.get("taskIds") == null || p.get("taskIds").isEmpty() ? null : Arrays.asList(p.get("taskIds").split(","));
        List<JSONObject> tasks = new ArrayList<>();
        for (JSONObject task : tasks(p.get("vcode"), p.get("personId"), day(p.get("date")))) {
            if (ids == null || ids.contains(task.getString("id"))) {
                tasks.add(task);
            }
        }
        String name = p.get("name") == null ? "" : p.get("name");
        JSONArray out = new JSONArray();
        for (JSONObject tp : pointsOf(tasks)) {
            JSONObject point = point(tp);
            if (!point.getString("name").contains(name)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("taskId", tp.getIntValue("id"));
            row.put("name", point.getString("name"));
            row.put("taskRequire", point.getString("taskRequire"));
            row.put("status", tp.getIntValue("status"));
            row.put("saveTime", tp.getString("saveTime"));
            row.put("playTime", tp.getString("playTime"));
            row.put("latitude", point.getString("latitude"));
            row.put("longitude", point.getString("longitude"));
            out.add(row);
        }
        return StubServer.ok("datas", out);
    }

    /** A check-in (id of the check-point, personId, playTime, saveTime): on time up to the planned time, else late. */
    static Object updateTaskPoint(Map<String, String> p) {
        JSONObject tp = StubServer.find("taskPoints", "id", p.get("id"));
        JSONObject task = tp == null ? null : StubServer.find("patrolTasks", "id", tp.getString("taskId"));
        if (task == null || !task.getString("personId").equals(p.get("personId"))) {
            return StubServer.fail("巡检点不存在");
        }
        if (!"3".equals(tp.getString("status"))) {
            return StubServer.fail("该巡检点不能打卡");
        }
        String played = p.get("playTime") == null || p.get("playTime").isEmpty() ? now() : p.get("playTime");
        tp.put("playTime", played);
        tp.put("status", played.compareTo(tp.getString("saveTime")) <= 0 ? "4" : "5");
        return StubServer.ok("data", "4".equals(tp.getString("status")) ? "打卡成功,按期完成" : "打卡成功,延迟完成");
    }

    /**
     * Check-point figures of a month or a day (personId or "" for everyone, date "yyyy-MM" or "yyyy-MM-dd"), for the
     * statistics page: data {total, onTime, late, expired, cancelled, unfinished, rate ("0".."100", done of total)}.
     */
    static Object taskCompleteInfo(Map<String, String> p) {
        String date = p.get("date") == null ? "" : p.get("date");
        int[] n = new int[7];
        int total = 0;
        for (JSONObject tp : pointsOf(tasks(p.get("vcode"), p.get("personId"), ""))) {
            if (tp.getString("saveTime").startsWith(date)) {
                n[tp.getIntValue("status")]++;
                total++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("total", String.valueOf(total));
        data.put("onTime", String.valueOf(n[4]));
        data.put("late", String.valueOf(n[5]));
        data.put("expired", String.valueOf(n[6]));
        data.put("cancelled", String.valueOf(n[1]));
        data.put("unfinished", String.valueOf(n[3]));
        data.put("rate", String.valueOf(total == 0 ? 0 : (n[4] + n[5]) * 100 / total));
        return StubServer.ok("data", data);
    }

    // ---- events ----

    static final String[] TYPES = {"", "公共设施", "基础资源", "物品遗失", "游客走失", "游客密度过载", "其他", "紧急报警"};

    static String typeName(String eventType) {
        try {
            return TYPES[Integer.parseInt(eventType.substring("protalEvent_".length()))];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** An event as the lists and the detail read it: ids and status as numbers, the type's and the reporter's names. */
    static JSONObject shown(JSONObject event) {
        JSONObject row = new JSONObject(true);
        row.putAll(event);
        row.put("id", event.getIntValue("id"));
        row.put("status", event.getIntValue("status"));
        row.put("typeName", typeName(event.getString("eventType")));
        JSONObject reporter = StubServer.find("persons", "personId", event.getString("walkId"));
        row.put("eventPersonName", reporter == null ? "" : reporter.getString("name"));
        return row;
    }

    /**
     * Events of the area (vcode; pId: those the person reported or was given, "" all; status, eventTime "yyyy-MM",
     * eventType: "" any), newest first.
     */
    static Object eventList(Map<String, String> p) {
        String pId = p.get("pId") == null ? "" : p.get("pId");
        JSONArray out = new JSONArray();
        for (JSONObject e : rows("events", "vcode", p.get("vcode"))) {
            if ((pId.isEmpty() || pId.equals(e.getString("walkId")) || pId.equals(e.getString("handleId")))
                    && matches(p.get("status"), e.getString("status")) && matches(p.get("eventType"), e.getString("eventType"))
                    && e.getString("eventTime").startsWith(p.get("eventTime") == null ? "" : p.get("eventTime"))) {
                out.add(shown(e));
            }
        }
        out.sort((a, b) -> ((JSONObject) b).getString("eventTime").compareTo(((JSONObject) a).getString("eventTime")));
        return StubServer.ok("datas", out);
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /** One event (vcode, id): datas[0]. */
    static Object eventInfo(Map<String, String> p) {
        JSONObject e = StubServer.find("events", "id", p.get("id"));
        if (e == null || !e.getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("事件不存在");
        }
        JSONArray out = new JSONArray();
        out.add(shown(e));
        return StubServer.ok("datas", out);
    }

    /** One event for the older detail screen (id, status as the list had it): data = the event. */
    static Object eventInfoXq(Map<String, String> p) {
        JSONObject e = StubServer.find("events", "id", p.get("id"));
        return e == null ? StubServer.fail("事件不存在") : StubServer.ok("data", shown(e));
    }

    /**
     * A reported event (walkId, phone, latitude, longitude, eventName, eventContent, eventLocation, eventType,
     * eventAccessory, eventVideo, vcode): stored as reported now, not yet assigned.
     */
    static Object insertEvent(Map<String, String> p) {
        JSONObject reporter = StubServer.find("persons", "personId", p.get("walkId"));
        if (reporter == null) {
            return StubServer.fail("人员不存在");
        }
        JSONObject e = new JSONObject(true);
        e.put("id", nextId("events"));
        for (String key : new String[]{"vcode", "eventName", "eventType", "eventContent", "eventLocation", "latitude", "longitude"}) {
            e.put(key, p.get(key) == null ? "" : p.get(key));
        }
        e.put("eventTime", now());
        e.put("walkId", p.get("walkId"));
        e.put("eventPhone", p.get("phone") == null ? reporter.getString("phone") : p.get("phone"));
        e.put("eventAccessory", p.get("eventAccessory") == null ? "" : p.get("eventAccessory"));
        e.put("eventVideo", p.get("eventVideo") == null ? "" : p.get("eventVideo"));
        e.put("status", "0");
        for (String key : new String[]{"handleId", "handleName", "handlePhone", "handleTimeDeadline", "taskName", "handleTime",
                "eventResult", "dealwithPicture", "dealwithVideo"}) {
            e.put(key, "");
        }
        StubServer.table("events").add(e);
        return StubServer.ok(null, null);
    }

    /** Assigns a reported event (id, personId of the assignee, phone, handleTimeDeadline, taskName): status 0 to -1. */
    static Object assignEvent(Map<String, String> p) {
        JSONObject e = StubServer.find("events", "id", p.get("id"));
        JSONObject person = StubServer.find("persons", "personId", p.get("personId"));
        if (e == null || person == null) {
            return StubServer.fail(e == null ? "事件不存在" : "人员不存在");
        }
        if (!"0".equals(e.getString("status"))) {
            return StubServer.fail("事件已分配");
        }
        e.put("status", "-1");
        e.put("handleId", person.getString("personId"));
        e.put("handleName", person.getString("name"));
        e.put("handlePhone", p.get("phone"));
        e.put("handleTimeDeadline", p.get("handleTimeDeadline"));
        e.put("taskName", p.get("taskName"));
        return StubServer.ok(null, null);
    }

    /** The assignee's result (id, personId, eventResult, dealwithPicture, dealwithVideo): status -1 to 1. */
    static Object dealWith(Map<String, String> p) {
        JSONObject e = StubServer.find("events", "id", p.get("id"));
        if (e == null) {
            return StubServer.fail("事件不存在");
        }
        if (!"-1".equals(e.getString("status")) || !e.getString("handleId").equals(p.get("personId"))) {
            return StubServer.fail("不能处理该事件");
        }
        e.put("status", "1");
        e.put("eventResult", p.get("eventResult"));
        e.put("dealwithPicture", p.get("dealwithPicture") == null ? "" : p.get("dealwithPicture"));
        e.put("dealwithVideo", p.get("dealwithVideo") == null ? "" : p.get("dealwithVideo"));
        e.put("handleTime", now());
        return StubServer.ok(null, null);
    }

    /** The area's counts for its map page (vcode): datas[] {name, num} of patrol points, routes and staff. */
    static Object resourceNum(Map<String, String> p) {
        JSONArray out = new JSONArray();
        String[][] kinds = {{"巡检点", "patrolPoints"}, {"巡逻路线", "patrolRoutes"}};
        for (String[] kind : kinds) {
            JSONObject row = new JSONObject(true);
            row.put("name", kind[0]);
            row.put("num", String.valueOf(rows(kind[1], "vcode", p.get("vcode")).size()));
            out.add(row);
        }
        JSONObject staff = new JSONObject(true);
        staff.put("name", "工作人员");
        staff.put("num", String.valueOf(StubServer.table("persons").size()));
        out.add(staff);
        return StubServer.ok("datas", out);
    }
}
