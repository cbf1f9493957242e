// Part of the stand-in server (see StubServer): electronic patrol, manager side — a day's figures and lists of the
// patrol plan and the reported events, the staff's positions by kind, tracks by time and the days that have tracks.
// It reads the staff side's tables (see Patrol: patrolRoutes, patrolPoints, patrolTasks, taskPoints, events,
// positions) and one of its own:
//   staffTypes  {personId, type: "manager" / "security" / "cleaning"}   a person's kind on the maps ("other" if absent)
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class PatrolManager {

    // ---- a day's figures and lists ----

    /** A task is unfinished while one of its points waits for its check-in or expired without one. */
    static boolean unfinished(JSONObject task) {
        return Patrol.rows("taskPoints", "taskId", task.getString("id")).stream()
                .anyMatch(tp -> "3".equals(tp.getString("status")) || "6".equals(tp.getString("status")));
    }

    /** The day's figures (vcode, date): data {personNum, eventNum, lineNum, unLineNum}, as strings. */
    static Object todayCount(Map<String, String> p) {
        String date = Patrol.day(p.get("date"));
        Set<String> persons = new LinkedHashSet<>();
        int unfinished = 0;
        List<JSONObject> tasks = Patrol.tasks(p.get("vcode"), "", date);
        for (JSONObject task : tasks) {
            persons.add(task.getString("personId"));
            unfinished += unfinished(task) ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("personNum", String.valueOf(persons.size()));
        data.put("eventNum", String.valueOf(eventsOf(p.get("vcode"), date).size()));
        data.put("lineNum", String.valueOf(tasks.size()));
        data.put("unLineNum", String.valueOf(unfinished));
        return StubServer.ok("data", data);
    }

    /** The events of the area reported on a day, newest first. */
    static List<JSONObject> eventsOf(String vcode, String date) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : Patrol.rows("events", "vcode", vcode)) {
            if (!date.isEmpty() && e.getString("eventTime").startsWith(date)) {
                out.add(e);
            }
        }
        out.sort((a, b) -> b.getString("eventTime").compareTo(a.getString("eventTime")));
        return out;
    }

    /** A list's page (page from 1, size): data {num (all rows), list}. */
    static Object page(List<JSONObject> rows, Map<String, String> p) {
        int size = p.get("size") == null ? rows.size() : Integer.parseInt(p.get("size"));
        int from = Math.min(rows.size(), (p.get("page") == null ? 0 : Integer.parseInt(p.get("page")) - 1) * size);
        JSONObject data = new JSONObject(true);
        data.put("num", rows.size());
        data.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))));
        return StubServer.ok("data", data);
    }

    static String hhmm(String time) {
        return time == null || time.length() < 16 ? "" : time.substring(11, 16);
    }

    /** The points of tasks as the overview shows them: {pointName, planTime, playTime ("HH:mm", "" if none), status}. */
    static JSONArray taskInfo(List<JSONObject> tasks) {
        JSONArray out = new JSONArray();
        for (JSONObject tp : Patrol.pointsOf(tasks)) {
            JSONObject row = new JSONObject(true);
            row.put("pointName", Patrol.point(tp).getString("name"));
            row.put("planTime", hhmm(tp.getString("saveTime")));
            row.put("playTime", hhmm(tp.getString("playTime")));
            row.put("status", tp.getIntValue("status"));
            out.add(row);
        }
        return out;
    }

    /** A row of the plan lists for a person's tasks: {taskId, name, department, duty, headImg, routeName, routePointName, taskInfo}. */
    static JSONObject planRow(String personId, List<JSONObject> tasks) {
        JSONObject person = StubServer.find("persons", "personId", personId);
        JSONObject row = new JSONObject(true);
        row.put("taskId", tasks.get(0).getIntValue("id"));
        row.put("name", person.getString("name"));
        row.put("department", person.getString("department"));
        row.put("duty", person.getString("duty"));
        row.put("headImg", person.getString("headPortrait"));
        List<String> routes = new ArrayList<>();
        for (JSONObject task : tasks) {
            routes.add(Patrol.route(task).getString("name"));
        }
        row.put("routeName", String.join("、", routes));
        List<String> points = new ArrayList<>();
        for (JSONObject tp : Patrol.pointsOf(tasks)) {
            points.add(Patrol.point(tp).getString("name"));
        }
        row.put("routePointName", String.join("→", points));
        row.put("taskInfo", taskInfo(tasks));
        return row;
    }

    /** The people with tasks on a day (vcode, date, page, size), one row each with all their points. */
    static Object todayTaskList(Map<String, String> p) {
        Map<String, List<JSONObject>> byPerson = new LinkedHashMap<>();
        for (JSONObject task : Patrol.tasks(p.get("vcode"), "", Patrol.day(p.get("date")))) {
            byPerson.computeIfAbsent(task.getString("personId"), k -> new ArrayList<>()).add(task);
        }
        List<JSONObject> rows = new ArrayList<>();
        byPerson.forEach((personId, tasks) -> rows.add(planRow(personId, tasks)));
        return page(rows, p);
    }

    /** The tasks of a day (vcode, date, page, size), one row each. */
    static Object todayRouteList(Map<String, String> p) {
        return taskRows(p, false);
    }

    /** The day's unfinished tasks (vcode, date, page, size), one row each. */
    static Object todayUnFinishList(Map<String, String> p) {
        return taskRows(p, true);
    }

    static Object taskRows(Map<String, String> p, boolean unfinishedOnly) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject task : Patrol.tasks(p.get("vcode"), "", Patrol.day(p.get("date")))) {
            if (!unfinishedOnly || unfinished(task)) {
                rows.add(planRow(task.getString("personId"), Arrays.asList(task)));
            }
        }
        return page(rows, p);
    }

    /** The points of one task (vcode, taskId): datas[] {name, status, saveTime}. */
    static Object allTaskInfo(Map<String, String> p) {
        JSONObject task = StubServer.find("patrolTasks", "id", p.get("taskId"));
        if (task == null || !task.getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("任务不存在");
        }
        JSONArray out = new JSONArray();
        for (JSONObject tp : Patrol.pointsOf(Arrays.asList(task))) {
            JSONObject row = new JSONObject(true);
            row.put("name", Patrol.point(tp).getString("name"));
            row.put("status", tp.getIntValue("status"));
            row.put("saveTime", tp.getString("saveTime"));
            out.add(row);
        }
        return StubServer.ok("datas", out);
    }

    /** The events reported on a day (vcode, date, page, size): rows {id, eventName, eventAccessory, eventLocation, eventTime, name (reporter), status}. */
    static Object eventInfoByDate(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : eventsOf(p.get("vcode"), Patrol.day(p.get("date")))) {
            JSONObject row = Patrol.shown(e);
            row.put("name", row.getString("eventPersonName"));
            rows.add(row);
        }
        return page(rows, p);
    }

    /** The event figures of a day (vcode, date) for the event statistics page: data {total, unassigned, unhandled, handled}. */
    static Object eventCount(Map<String, String> p) {
        int[] n = new int[3];
        List<JSONObject> events = eventsOf(p.get("vcode"), Patrol.day(p.get("date")));
        for (JSONObject e : events) {
            n[e.getIntValue("status") + 1]++;
        }
        JSONObject data = new JSONObject(true);
        data.put("total", String.valueOf(events.size()));
        data.put("unassigned", String.valueOf(n[1]));
        data.put("unhandled", String.valueOf(n[0]));
        data.put("handled", String.valueOf(n[2]));
        return StubServer.ok("data", data);
    }

    // ---- positions and tracks ----

    static String typeOf(String personId) {
        JSONObject row = StubServer.find("staffTypes", "personId", personId);
        return row == null ? "other" : row.getString("type");
    }

    /** A person's last position of the area on a day, or null. */
    static JSONObject lastPosition(String personId, String vcode, String date) {
        JSONObject last = null;
        for (JSONObject row : Patrol.rows("positions", "personId", personId)) {
            if (row.getString("vcode").equals(vcode) && row.getString("dateTime").startsWith(date)
                    && (last == null || row.getString("dateTime").compareTo(last.getString("dateTime")) >= 0)) {
                last = row;
            }
        }
        return last;
    }

    /** Where the staff are on a day (vcode, date): datas[] {id, name, phone, type, latitude, longitude, locaName, headImg}, one per person seen. */
    static Object elePersonLocation(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("persons")) {
            JSONObject person = (JSONObject) o;
            JSONObject at = lastPosition(person.getString("personId"), p.get("vcode"), Patrol.day(p.get("date")));
            if (at != null) {
                JSONObject row = new JSONObject(true);
                row.put("id", person.getIntValue("personId"));
                row.put("name", person.getString("name"));
                row.put("phone", person.getString("phone"));
                row.put("type", typeOf(person.getString("personId")));
                row.put("latitude", at.getString("latitude"));
                row.put("longitude", at.getString("longitude"));
                row.put("locaName", at.getString("address"));
                row.put("headImg", person.getString("headPortrait"));
                out.add(row);
            }
        }
        return StubServer.ok("datas", out);
    }

    /**
     * The staff of a kind seen today (vcode, type "" for all, name part, account of the asker — not a filter):
     * datas[] {personId, name, phone, position (the place), department, duty, headPortrait, type, latitude, longitude}.
     */
    static Object personnelTypeNum(Map<String, String> p) {
        String type = p.get("type") == null ? "" : p.get("type");
        String name = p.get("name") == null ? "" : p.get("name");
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("persons")) {
            JSONObject person = (JSONObject) o;
            String personId = person.getString("personId");
            JSONObject at = lastPosition(personId, p.get("vcode"), LocalDate.now().toString());
            if (at == null || !(type.isEmpty() || type.equals(typeOf(personId))) || !person.getString("name").contains(name)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("personId", personId);
            for (String key : new String[]{"name", "phone"}) {
                row.put(key, person.getString(key));
            }
            row.put("position", at.getString("address"));
            for (String key : new String[]{"department", "duty", "headPortrait"}) {
                row.put(key, person.getString(key));
            }
            row.put("type", typeOf(personId));
            row.put("latitude", at.getString("latitude"));
            row.put("longitude", at.getString("longitude"));
            out.add(row);
        }
        return StubServer.ok("datas", out);
    }

    /** A person's track between two times (vcode, id, startTime, endTime "yyyy-MM-dd HH:mm:ss", both included): data.datas[] {latitude, longitude, dateTime}. */
    static Object personLocationTime(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (JSONObject row : Patrol.rows("positions", "personId", p.get("id"))) {
            String t = row.getString("dateTime");
            if (row.getString("vcode").equals(p.get("vcode")) && t.compareTo(p.get("startTime")) >= 0 && t.compareTo(p.get("endTime")) <= 0) {
                JSONObject point = new JSONObject(true);
                point.put("latitude", row.getString("latitude"));
                point.put("longitude", row.getString("longitude"));
                point.put("dateTime", t);
                out.add(point);
            }
        }
        out.sort((a, b) -> ((JSONObject) a).getString("dateTime").compareTo(((JSONObject) b).getString("dateTime")));
        JSONObject data = new JSONObject(true);
        data.put("datas", out);
        return StubServer.ok("data", data);
    }

    /** The days with a track (vcode, personId: csv of ids or "" for everyone, startDate, endDate): datas[] {name, date, personId}, newest day first. */
    static Object personLocationByDay(Map<String, String> p) {
        List<String> ids = p.get("personId") == null || p.get("personId").isEmpty() ? null : Arrays.asList(p.get("personId").split(","));
        String start = Patrol.day(p.get("startDate"));
        String end = Patrol.day(p.get("endDate"));
        Set<String> days = new TreeSet<>(Comparator.reverseOrder());
        for (JSONObject row : Patrol.rows("positions", "vcode", p.get("vcode"))) {
            String date = row.getString("dateTime").substring(0, 10);
            if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0 && (ids == null || ids.contains(row.getString("personId")))) {
                days.add(date);
            }
        }
        JSONArray out = new JSONArray();
        for (String date : days) {
            for (Object o : StubServer.table("persons")) {
                JSONObject person = (JSONObject) o;
                if ((ids == null || ids.contains(person.getString("personId")))
                        && lastPosition(person.getString("personId"), p.get("vcode"), date) != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("name", person.getString("name"));
                    row.put("date", date);
                    row.put("personId", person.getIntValue("personId"));
                    out.add(row);
                }
            }
        }
        return StubServer.ok("datas", out);
    }

    /** A task's state from its points: 1 cancelled, 2 running, 3 not started, 4 on time, 5 late, 6 expired (a past day left undone). */
    static int taskStatus(JSONObject task) {
        List<JSONObject> points = Patrol.rows("taskPoints", "taskId", task.getString("id"));
        if (points.stream().allMatch(tp -> "1".equals(tp.getString("status")))) {
            return 1;
        }
        if (unfinished(task)) {
            if (task.getString("date").compareTo(LocalDate.now().toString()) < 0) {
                return 6;
            }
            return points.stream().anyMatch(tp -> "4".equals(tp.getString("status")) || "5".equals(tp.getString("status"))) ? 2 : 3;
        }
        return points.stream().anyMatch(tp -> "5".equals(tp.getString("status"))) ? 5 : 4;
    }

    /**
     * A person's tasks between two days (vcode, personId, startDate, endDate, page, size), oldest first:
     * data.list[] {taskName (the route), routePointName, planTime, status, locationList[] {latitude, longitude} (the day's track)}.
     */
    static Object eventWeekList(Map<String, String> p) {
        String start = Patrol.day(p.get("startDate"));
        String end = Patrol.day(p.get("endDate"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject task : Patrol.tasks(p.get("vcode"), p.get("personId"), "")) {
            String date = task.getString("date");
            if (date.compareTo(start) < 0 || date.compareTo(end) > 0) {
                continue;
            }
            JSONObject row = planRow(task.getString("personId"), Arrays.asList(task));
            JSONObject out = new JSONObject(true);
            out.put("taskName", row.getString("routeName"));
            out.put("routePointName", row.getString("routePointName"));
            out.put("planTime", date + " " + task.getString("planTime"));
            out.put("status", taskStatus(task));
            JSONArray track = new JSONArray();
            for (JSONObject at : Patrol.rows("positions", "personId", task.getString("personId"))) {
                if (at.getString("vcode").equals(p.get("vcode")) && at.getString("dateTime").startsWith(date)) {
                    JSONObject point = new JSONObject(true);
                    point.put("latitude", at.getString("latitude"));
                    point.put("longitude", at.getString("longitude"));
                    track.add(point);
                }
            }
            out.put("locationList", track);
            rows.add(out);
        }
        return page(rows, p);
    }
}
