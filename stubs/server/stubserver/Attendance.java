// Part of the stand-in server (see StubServer): staff sign-ins (clock-in, day and month lists) and duty rosters
// (a person's duty days, a day's duty, departments, positions and the staff grouped by department).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each handler takes the request's parameters as strings and answers through StubServer.ok or
 * StubServer.fail; rows are read from and added to StubServer's tables directly, so a sign-in
 * stored by insertSignIn is counted by the next list call.
 */
class Attendance {
    /**
     * Formats the current moment in the JVM's default time zone; the fixed-width patterns used
     * here make stored times sort and prefix-match correctly as text.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The person's picture, "" when they have none (as the seed keeps it and the directory sends it). */
    private static String headImg(JSONObject person) {
        // Passes the stored value through unchanged; a row lacking the key yields null from
        // getString.
        return person.getString("headPortrait");
    }

    /** The sign-ins of the area, of one person when personId is given, whose time starts with the day or month. */
    private static JSONArray signs(Map<String, String> p, String personId, String prefix) {
        // Scans every sign-in in table order; a row needs a matching vcode, the given person (any
        // person when personId is null) and a signTime beginning with prefix, so a day prefix
        // "yyyy-MM-dd " with its trailing space or a month prefix "yyyy-MM-" with its dash keeps
        // only whole days or months.
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("signins")) {
            JSONObject s = (JSONObject) o;
            // When the request has no vcode, equals(null) is false for every row, so the result is
            // empty.
            if (s.getString("vcode").equals(p.get("vcode")) && (personId == null || personId.equals(s.getString("personId")))
                    && s.getString("signTime").startsWith(prefix)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Clock-in: stores the person's sign-in at the server's time with the address the device gave. */
    static Object insertSignIn(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "personId", p.get("personId"));
        if (person == null) {
            return StubServer.fail("人员不存在");
        }
        String address = p.get("address");
        if (address == null || address.isEmpty()) {
            return StubServer.fail("签到地址不能为空");
        }
        JSONArray t = StubServer.table("signins");
        JSONObject s = new JSONObject(true);
        // The id is the table's size plus one, as a string: with two sign-ins stored, the new row
        // gets "3".
        s.put("id", String.valueOf(t.size() + 1));
        s.put("vcode", p.get("vcode"));
        s.put("personId", p.get("personId"));
        // The time comes from the server clock, not the device; this fixed-width form is what
        // signs() and the sorts here compare as text.
        s.put("signTime", now("yyyy-MM-dd HH:mm:ss"));
        s.put("address", address);
        s.put("location", p.get("location"));
        t.add(s);
        return StubServer.ok(null, null);
    }

    /** Today's sign-ins of the person. */
    static Object personSignNum(Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        // The trailing space limits the prefix to the date part of "yyyy-MM-dd HH:mm:ss"; the
        // count goes out as a string, so three sign-ins give "3".
        data.put("num", String.valueOf(signs(p, p.get("personId"), now("yyyy-MM-dd") + " ").size()));
        return StubServer.ok("data", data);
    }

    /** A day's sign-ins, one row per person who signed (of the listed ones, when personId is "a,b,c"): count, last time and place. */
    static Object signListLeader(Map<String, String> p) {
        String ids = p.get("personId");
        // A missing or empty personId means no narrowing; "4,7" becomes the list of "4" and "7",
        // matched as exact strings, so a space after a comma would not match.
        List<String> wanted = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
        JSONArray out = new JSONArray();
        // Rows come out in the persons table's order; persons are not filtered by area here, but
        // signs() only counts sign-ins with the request's vcode, so people with none that day are
        // skipped.
        for (Object o : StubServer.table("persons")) {
            JSONObject person = (JSONObject) o;
            String id = person.getString("personId");
            JSONArray day = signs(p, id, p.get("date") + " ");
            if (day.isEmpty() || (wanted != null && !wanted.contains(id))) {
                continue;
            }
            // Picks the latest sign-in by comparing the text times, which orders them correctly
            // because the format is fixed width; the strict > keeps the first of equal times.
            JSONObject last = day.getJSONObject(0);
            for (Object s : day) {
                if (((JSONObject) s).getString("signTime").compareTo(last.getString("signTime")) > 0) {
                    last = (JSONObject) s;
                }
            }
            JSONObject row = new JSONObject(true);
            // id is parsed as an Integer while personId stays a string; a personId that is not a
            // number throws NumberFormatException here.
            row.put("id", Integer.valueOf(id));
            row.put("personId", id);
            row.put("personName", person.getString("name"));
            row.put("headImg", headImg(person));
            row.put("signTime", last.getString("signTime"));
            row.put("num", String.valueOf(day.size()));
            row.put("address", last.getString("address"));
            out.add(row);
        }
        return StubServer.ok("datas", out);
    }

    /** A person's month: the count and each day's sign-ins (time and place), days and times in order. */
    static Object signList(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "personId", p.get("personId"));
        if (person == null) {
            return StubServer.fail("人员不存在");
        }
        // The dash after the month gives every sign-in of that month and nothing whose text merely
        // starts with the same characters.
        JSONArray month = signs(p, p.get("personId"), p.get("month") + "-");
        // Sorting first makes each day's list chronological and, since days is insertion-ordered,
        // makes the days themselves appear in ascending order.
        month.sort((a, b) -> ((JSONObject) a).getString("signTime").compareTo(((JSONObject) b).getString("signTime")));
        JSONObject days = new JSONObject(true);
        for (Object o : month) {
            JSONObject s = (JSONObject) o;
            // The first ten characters are the date, so all times of one day share a key.
            String day = s.getString("signTime").substring(0, 10);
            if (!days.containsKey(day)) {
                days.put(day, new JSONArray());
            }
            JSONObject one = new JSONObject(true);
            one.put("signTime", s.getString("signTime"));
            one.put("address", s.getString("address"));
            days.getJSONArray(day).add(one);
        }
        JSONObject data = new JSONObject(true);
        // signNum is sent as a number, unlike the string counts of personSignNum and
        // signListLeader.
        data.put("signNum", month.size());
        data.put("name", person.getString("name"));
        data.put("headImg", headImg(person));
        data.put("signData", days);
        return StubServer.ok("data", data);
    }

    /** The person's duty days in the month (date yyyy-MM). */
    static Object personWorksByMonth(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("duties")) {
            JSONObject d = (JSONObject) o;
            // A duty matches when area and person are equal and dutyTime starts with the month
            // plus a dash; a request without personId or vcode matches nothing, as equals(null) is
            // false.
            if (d.getString("vcode").equals(p.get("vcode")) && d.getString("personId").equals(p.get("personId"))
                    && d.getString("dutyTime").startsWith(p.get("date") + "-")) {
                JSONObject day = new JSONObject(true);
                day.put("dutyTime", d.getString("dutyTime"));
                out.add(day);
            }
        }
        return StubServer.ok("datas", out);
    }

    /** Who is on duty on the day (date yyyy-MM-dd). */
    static Object dutyInfoByDate(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("duties")) {
            JSONObject d = (JSONObject) o;
            // The person is looked up for every duty before the date test; duties whose person is
            // not in the table are left out.
            JSONObject person = StubServer.find("persons", "personId", d.getString("personId"));
            // Unlike personWorksByMonth, the date must equal dutyTime exactly rather than be a
            // prefix.
            if (d.getString("vcode").equals(p.get("vcode")) && d.getString("dutyTime").equals(p.get("date")) && person != null) {
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"name", "department", "duty", "phone"}) {
                    info.put(key, person.getString(key));
                }
                info.put("dutyTime", d.getString("dutyTime"));
                out.add(info);
            }
        }
        return StubServer.ok("datas", out);
    }

    static Object departments(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("departments")) {
            JSONObject d = (JSONObject) o;
            if (d.getString("vcode").equals(p.get("vcode"))) {
                out.add(nameValue(d));
            }
        }
        return StubServer.ok("datas", out);
    }

    /** The department's positions (every position for an empty deptId). */
    static Object positions(Map<String, String> p) {
        // Positions are not narrowed by area, and a missing deptId is treated like an empty one.
        String dept = p.get("deptId");
        JSONArray out = new JSONArray();
        for (Object o : StubServer.table("dutyPositions")) {
            JSONObject pos = (JSONObject) o;
            if (dept == null || dept.isEmpty() || dept.equals(pos.getString("deptId"))) {
                out.add(nameValue(pos));
            }
        }
        return StubServer.ok("datas", out);
    }

    /**
     * Reduces a row to its name and value keys, dropping the rest.
     */
    private static JSONObject nameValue(JSONObject row) {
        JSONObject r = new JSONObject(true);
        r.put("name", row.getString("name"));
        r.put("value", row.getString("value"));
        return r;
    }

    /** The staff by department name, narrowed to a department (deptId) and a position (positionId) when given. */
    static Object dutyInfoByCondition(Map<String, String> p) {
        String deptId = p.get("deptId");
        // The position is found by its value key, but persons are matched below by its name
        // against their position field; only a positionId that is sent and matches no row fails.
        JSONObject position = StubServer.find("dutyPositions", "value", p.get("positionId"));
        if (p.get("positionId") != null && position == null) {
            return StubServer.fail("职位不存在");
        }
        JSONObject data = new JSONObject(true);
        for (Object o : StubServer.table("departments")) {
            JSONObject dept = (JSONObject) o;
            // A department is skipped when it belongs to another area or, with deptId given, its
            // value differs; so, unlike positions, an empty deptId skips every department whose
            // value is not empty.
            if (!dept.getString("vcode").equals(p.get("vcode")) || (deptId != null && !deptId.equals(dept.getString("value")))) {
                continue;
            }
            JSONArray members = new JSONArray();
            for (Object q : StubServer.table("persons")) {
                JSONObject person = (JSONObject) q;
                // Members are joined by department name, not by an id, so a person's department
                // text must equal the department row's name exactly.
                if (!dept.getString("name").equals(person.getString("department"))
                        || (position != null && !position.getString("name").equals(person.getString("position")))) {
                    continue;
                }
                JSONObject m = new JSONObject(true);
                m.put("id", person.getString("personId"));
                for (String key : new String[]{"name", "duty", "phone"}) {
                    m.put(key, person.getString(key));
                }
                m.put("headImg", headImg(person));
                members.add(m);
            }
            // Departments with no matching members are omitted, so data can be an empty object;
            // keys follow the departments table order since data is insertion-ordered.
            if (!members.isEmpty()) {
                data.put(dept.getString("name"), members);
            }
        }
        return StubServer.ok("data", data);
    }
}
