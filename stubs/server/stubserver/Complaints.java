// Part of the stand-in server (see StubServer): visitors' complaints (the inbox and the advice screens, table
// "visitorComplaints") and the complaint management workflow (table "complaintCases"); the handling photos and
// videos go up to the file server (Uploads).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Handlers read and change rows of StubServer's tables in place, so a change made by one call is
 * seen by the next. The case workflow guards each change with the row's dataVersion: a client must
 * send the version it last read, and every status change increments it.
 */
class Complaints {
    /** Labels of the visitor complaint types (the app's incidentType_0..5 filter). */
    private static final String[] TYPES = {"未知", "景区环境", "硬件设施", "服务产品", "安全措施", "服务人员"};

    // ---- visitors' complaints ----

    private static List<JSONObject> visitors(String vcode) {
        // Walks the table from the end so later-added rows come first; the stable sort below then
        // keeps that order among rows with the same createTime.
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = StubServer.table("visitorComplaints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("vcode").equals(vcode)) {
                out.add(c);
            }
        }
        // Newest first by createTime compared as text, which follows time order while all times
        // share one fixed-width format.
        out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return out;
    }

    private static String typeLabel(String code) {
        // The number after the code's last underscore indexes TYPES: "incidentType_2" gives
        // "硬件设施"; null or a code without an underscore gives "", a number above 5 throws
        // ArrayIndexOutOfBoundsException and a non-number NumberFormatException.
        int i = code == null ? -1 : code.lastIndexOf('_');
        return i < 0 ? "" : TYPES[Integer.parseInt(code.substring(i + 1))];
    }

    /** Inbox: the area's complaints, newest first, with this person's read flag; isHandle filters when sent. */
    static Object inbox(Map<String, String> p) {
        JSONArray out = new JSONArray();
        // Compared as strings, so a stored number 1 matches the parameter "1".
        String handled = p.get("isHandle");
        for (JSONObject c : visitors(p.get("vcode"))) {
            if (handled != null && !handled.equals(c.getString("isHandle"))) {
                continue;
            }
            // The inbox row uses the key isHandle; the advice screens' rows from infos, ofPeriod
            // and filtered use ishandle.
            JSONObject r = row(c, "isHandle");
            // read is 1 when this personId is in the complaint's readBy list, else 0.
            r.put("read", c.getJSONArray("readBy").contains(p.get("personId")) ? 1 : 0);
            out.add(r);
        }
        return StubServer.ok("datas", out);
    }

    /** updateReadStatus of type jq_complaints: the person has read the complaint. */
    static Object markRead(Map<String, String> p) {
        JSONObject c = StubServer.find("visitorComplaints", "id", p.get("id"));
        if (c == null || !c.getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("投诉不存在");
        }
        // Adding only when absent keeps readBy free of duplicates, so marking twice changes
        // nothing.
        if (!c.getJSONArray("readBy").contains(p.get("personId"))) {
            c.getJSONArray("readBy").add(p.get("personId"));
        }
        return StubServer.ok(null, null);
    }

    /** The inbox's detail (datas[0]). */
    static Object info(Map<String, String> p) {
        JSONObject c = StubServer.find("visitorComplaints", "id", p.get("id"));
        if (c == null || !c.getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("投诉不存在");
        }
        JSONObject d = new JSONObject(true);
        // getIntValue turns the stored flag into an int, 0 when absent.
        d.put("isHandle", c.getIntValue("isHandle"));
        d.put("createTime", c.getString("createTime"));
        d.put("beComplaint", c.getString("unit"));
        d.put("type", typeLabel(c.getString("type")));
        d.put("complaintphone", c.getString("phone"));
        d.put("complaintTitle", c.getString("title"));
        d.put("content", c.getString("content"));
        d.put("sex", c.getString("sex"));
        d.put("handleContent", c.getString("handleContent"));
        d.put("proof", c.getString("proof"));
        // The detail is wrapped as the only element of datas.
        JSONArray datas = new JSONArray();
        datas.add(d);
        return StubServer.ok("datas", datas);
    }

    /** The advice screens' detail. */
    static Object infos(Map<String, String> p) {
        JSONObject c = StubServer.find("visitorComplaints", "id", p.get("id"));
        if (c == null || !c.getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("投诉不存在");
        }
        JSONObject d = row(c, "ishandle");
        // The advice detail carries no id, unlike the list rows built by row().
        d.remove("id");
        d.put("handleContent", c.getString("handleContent"));
        d.put("complaintName", c.getString("unit"));
        d.put("type", typeLabel(c.getString("type")));
        d.put("complaintPhone", c.getString("phone"));
        return StubServer.ok("data", d);
    }

    private static JSONObject row(JSONObject c, String handledKey) {
        JSONObject r = new JSONObject(true);
        r.put("id", c.getIntValue("id"));
        r.put(handledKey, c.getIntValue("isHandle"));
        r.put("createTime", c.getString("createTime"));
        r.put("from", c.getString("from"));
        r.put("content", c.getString("content"));
        return r;
    }

    /** Whether "yyyy-MM-dd ..." falls in today's day, month, quarter or year. */
    private static boolean inPeriod(String time, String period) {
        // today uses the default time zone; each case compares the leading date characters of time
        // as text.
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
        // A null period throws NullPointerException at the switch; any other unknown text reaches
        // default.
        switch (period) {
            case "day":
                return time.startsWith(today);
            case "month":
                return time.startsWith(today.substring(0, 7));
            case "quarter":
                // Quarters are months 1-3, 4-6, 7-9 and 10-12: a time in month 05 gives (5-1)/3 =
                // 1, and Calendar.MONTH for that month is 4, also 1 after /3, so it counts when
                // the year matches too.
                return time.startsWith(today.substring(0, 4))
                        && (Integer.parseInt(time.substring(5, 7)) - 1) / 3 == now.get(Calendar.MONTH) / 3;
            case "year":
                return time.startsWith(today.substring(0, 4));
            default:
                throw new IllegalArgumentException("timeType " + period);
        }
    }

    /** Counts of this day, month, quarter and year (as strings). */
    static Object counts(Map<String, String> p) {
        JSONObject d = new JSONObject(true);
        for (String period : new String[]{"day", "month", "quarter", "year"}) {
            int n = 0;
            // visitors() is rebuilt for each of the four periods, one table pass and sort each.
            for (JSONObject c : visitors(p.get("vcode"))) {
                n += inPeriod(c.getString("createTime"), period) ? 1 : 0;
            }
            d.put(period, String.valueOf(n));
        }
        return StubServer.ok("data", d);
    }

    /** The complaints of one period (timeType day/month/quarter/year), newest first. */
    static Object ofPeriod(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (JSONObject c : visitors(p.get("vcode"))) {
            if (inPeriod(c.getString("createTime"), p.get("timeType"))) {
                list.add(row(c, "ishandle"));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("dataList", list);
        return StubServer.ok("data", d);
    }

    /** The chart page's data: per month of the year, all complaints and the handled ones. */
    static Object tendency(Map<String, String> p) {
        JSONArray months = new JSONArray(), total = new JSONArray(), handled = new JSONArray();
        for (int m = 1; m <= 12; m++) {
            // Builds the year, a dash and a two-digit month, so month 1 ends in "-01" and cannot
            // match month 10's "-10".
            String prefix = String.format("%s-%02d", p.get("year"), m);
            int n = 0, h = 0;
            for (JSONObject c : visitors(p.get("vcode"))) {
                if (c.getString("createTime").startsWith(prefix)) {
                    n++;
                    // Summing isHandle counts handled complaints only while the flag is 0 or 1.
                    h += c.getIntValue("isHandle");
                }
            }
            // The three arrays line up by index: labels 1月 to 12月 with their totals and handled
            // counts.
            months.add(m + "月");
            total.add(n);
            handled.add(h);
        }
        JSONObject t = new JSONObject(true);
        t.put("months", months);
        t.put("total", total);
        t.put("handled", handled);
        JSONObject d = new JSONObject(true);
        d.put("tendency", t);
        return StubServer.ok("data", d);
    }

    /** Filtered list: type code, isHandle and time (a "yyyy" or "yyyy-MM" prefix), each ignored when empty. */
    static Object filtered(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (JSONObject c : visitors(p.get("vcode"))) {
            if (matches(p.get("type"), c.getString("type")) && matches(p.get("isHandle"), c.getString("isHandle"))
                    && c.getString("createTime").startsWith(p.getOrDefault("time", ""))) {
                list.add(row(c, "ishandle"));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("datas", list);
        return StubServer.ok("data", d);
    }

    private static boolean matches(String wanted, String value) {
        // null or empty means any value; otherwise the text must be equal.
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** Handles a complaint once: the note, who handled it and when. */
    static Object handle(Map<String, String> p) {
        JSONObject c = StubServer.find("visitorComplaints", "id", p.get("id"));
        if (c == null) {
            return StubServer.fail("投诉不存在");
        }
        // Checks run in order: existing, not yet handled, a non-blank note, then a known handler;
        // the first failure answers.
        if (c.getIntValue("isHandle") == 1) {
            return StubServer.fail("该投诉已处理");
        }
        String note = p.get("handleContent");
        if (note == null || note.trim().isEmpty()) {
            return StubServer.fail("处理内容不能为空");
        }
        if (StubServer.find("persons", "personId", p.get("handlePersonnel")) == null) {
            return StubServer.fail("处理人不存在");
        }
        c.put("isHandle", 1);
        c.put("handleContent", note);
        c.put("handlePersonnel", p.get("handlePersonnel"));
        // handleTime is stored as the client sent it, not taken from the server clock.
        c.put("handleTime", p.get("handleTime"));
        return StubServer.ok(null, null);
    }

    // ---- complaint management: 1 待确认, 2 处理中, 3 待反馈, 4 未解决, 5 已解决, 6 已退回 ----

    /** The manager's and viewer's list: statuses ("56" = 5 or 6) and type, newest first, a page of size. */
    static Object managerList(Map<String, String> p) {
        return page(p, null);
    }

    /** The operator's list: as the manager's, only complaints the account is handling. */
    static Object operatorList(Map<String, String> p) {
        return page(p, p.get("account"));
    }

    private static Object page(Map<String, String> p, String handler) {
        List<JSONObject> found = new ArrayList<>();
        // processingStatus holds one or more single-digit statuses as text, tested with contains:
        // "56" keeps 5 and 6; a missing value becomes "" and lists nothing.
        String statuses = p.getOrDefault("processingStatus", "");
        for (Object o : StubServer.table("complaintCases")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("vcode").equals(p.get("vcode")) && statuses.contains(c.getString("processingStatus"))
                    && matches(p.get("complaintType"), c.getString("complaintType"))
                    && (handler == null || handler.equals(c.getString("processingUser")))) {
                found.add(c);
            }
        }
        // Newest complaintTime first, compared as text.
        found.sort((a, b) -> b.getString("complaintTime").compareTo(a.getString("complaintTime")));
        // Pages count from 1 with 15 rows by default: page 2 of size 15 starts at index 15 and
        // ends before 30; page 0 gives a negative start and the i >= 0 test returns no rows.
        int size = Integer.parseInt(p.getOrDefault("size", "15"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        JSONArray rows = new JSONArray();
        for (int i = from; i >= 0 && i < found.size() && i < from + size; i++) {
            JSONObject r = new JSONObject(true);
            // Copying the top-level entries lets vcode be removed and handler fields added without
            // changing the stored case; nested values such as records are shared, not copied.
            r.putAll(found.get(i));
            r.remove("vcode");
            // Handler details are added only when processingUser is a known account; otherwise the
            // row goes out without them.
            JSONObject handlerPerson = StubServer.find("persons", "account", r.getString("processingUser"));
            if (handlerPerson != null) {
                r.put("name", handlerPerson.getString("name"));
                r.put("userName", handlerPerson.getString("name"));
                r.put("deptName", handlerPerson.getString("department"));
                r.put("headPortrait", handlerPerson.getString("headPortrait"));
                r.put("phone", handlerPerson.getString("phone"));
            }
            rows.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", rows);
        return StubServer.ok("data", d);
    }

    /** The case to change, or null when missing, not in the given status or changed since the client read it. */
    private static JSONObject current(Map<String, String> p, String idKey, String status) {
        // Any failed test gives null, so callers answer with one message asking to refresh; a
        // client that read version "3" after another change moved it to "4" is refused.
        JSONObject c = StubServer.find("complaintCases", "id", p.get(idKey));
        if (c == null || !c.getString("vcode").equals(p.get("vcode")) || !status.equals(c.getString("processingStatus"))
                || !c.getString("dataVersion").equals(p.get("dataVersion"))) {
            return null;
        }
        return c;
    }

    private static void moved(JSONObject c, String status) {
        c.put("processingStatus", status);
        // Every move bumps the version, even one that keeps the status, so clients holding an
        // older read fail in current().
        c.put("dataVersion", String.valueOf(c.getIntValue("dataVersion") + 1));
    }

    /**
     * Appends a history entry; the time is the server's to the minute and absent media URLs become
     * "". records must already exist as an array on the case.
     */
    private static void record(JSONObject c, JSONObject person, String status, Map<String, String> p) {
        JSONObject r = new JSONObject(true);
        r.put("processingStatus", status);
        r.put("content", p.get("content"));
        r.put("userName", person.getString("name"));
        r.put("deptName", person.getString("department"));
        r.put("headPortrait", person.getString("headPortrait"));
        r.put("processingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.put("imgUrl", p.getOrDefault("imgUrl", ""));
        r.put("videoUrl", p.getOrDefault("videoUrl", ""));
        c.getJSONArray("records").add(r);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Classifies a waiting complaint: 1 紧急 / 2 合理 go to the chosen handler (处理中), 3 不合理 is returned with the reason. */
    static Object confirm(Map<String, String> p) {
        // Only a case waiting for confirmation (status 1) at the client's version can be
        // confirmed, and the processor must be a known account.
        JSONObject c = current(p, "id", "1");
        JSONObject manager = StubServer.find("persons", "account", p.get("processor"));
        if (c == null || manager == null) {
            return StubServer.fail("投诉已变更,请刷新后重试");
        }
        String type = p.getOrDefault("confirmType", "");
        // Type 3 records the reason as a status 6 entry and returns the case; types 1 and 2 assign
        // the handler and move it to 2 without a history entry.
        if (type.equals("3")) {
            if (blank(p.get("content"))) {
                return StubServer.fail("请填写不合理理由");
            }
            record(c, manager, "6", p);
            moved(c, "6");
        } else if (type.equals("1") || type.equals("2")) {
            if (StubServer.find("persons", "account", p.get("processingUser")) == null) {
                return StubServer.fail("执行者不存在");
            }
            c.put("processingUser", p.get("processingUser"));
            moved(c, "2");
        } else {
            return StubServer.fail("投诉类型错误");
        }
        // Reached only on success, so a refused call leaves confirmType unchanged.
        c.put("confirmType", type);
        return StubServer.ok(null, null);
    }

    /** Hands a complaint in hand (处理中) from its current handler to another. */
    static Object reassign(Map<String, String> p) {
        JSONObject c = current(p, "id", "2");
        if (c == null || StubServer.find("persons", "account", p.get("processor")) == null) {
            return StubServer.fail("投诉已变更,请刷新后重试");
        }
        // The client's view of the current handler must still hold, and the new one must exist and
        // differ from it.
        if (!c.getString("processingUser").equals(p.get("processingUserOld"))) {
            return StubServer.fail("原处理人已变更");
        }
        if (StubServer.find("persons", "account", p.get("processingUser")) == null
                || p.get("processingUser").equals(p.get("processingUserOld"))) {
            return StubServer.fail("请选择新的执行者");
        }
        c.put("processingUser", p.get("processingUser"));
        // The status stays 2; moved() is called to bump the version.
        moved(c, "2");
        return StubServer.ok(null, null);
    }

    /** The handler's result (处理中 or, with reProcessing, 未解决 -> 待反馈), with its photos and video. */
    static Object process(Map<String, String> p) {
        return processFrom(p, "2");
    }

    static Object reprocess(Map<String, String> p) {
        return processFrom(p, "4");
    }

    /**
     * process starts from 2 and reprocess from 4; both record a status 3 entry and move the case
     * to 3, awaiting feedback.
     */
    private static Object processFrom(Map<String, String> p, String status) {
        JSONObject c = current(p, "complaintId", status);
        if (c == null) {
            return StubServer.fail("投诉已变更,请刷新后重试");
        }
        JSONObject handler = StubServer.find("persons", "account", p.get("account"));
        // Only the case's processingUser may report a result.
        if (handler == null || !p.get("account").equals(c.getString("processingUser"))) {
            return StubServer.fail("您不是该投诉的处理人");
        }
        if (blank(p.get("content"))) {
            return StubServer.fail("请填写处理意见");
        }
        record(c, handler, "3", p);
        // Counts the handler's results, stored as a string: the second report makes it "2".
        c.put("processingTimes", String.valueOf(c.getIntValue("processingTimes") + 1));
        moved(c, "3");
        return StubServer.ok(null, null);
    }

    /** The result's feedback (待反馈): 4 未解决 sends it back to the handler, 5 已解决 closes it. */
    static Object feedback(Map<String, String> p) {
        // Feedback needs status 3 at the client's version; 4 leaves processingUser as it is so the
        // same handler can reprocess, while 5 ends the workflow since no handler here accepts
        // status 5.
        JSONObject c = current(p, "complaintId", "3");
        JSONObject person = StubServer.find("persons", "account", p.get("account"));
        if (c == null || person == null) {
            return StubServer.fail("投诉已变更,请刷新后重试");
        }
        String status = p.getOrDefault("feedbackStatus", "");
        if (!status.equals("4") && !status.equals("5")) {
            return StubServer.fail("反馈状态错误");
        }
        if (blank(p.get("content"))) {
            return StubServer.fail("请输入内容");
        }
        record(c, person, status, p);
        moved(c, status);
        return StubServer.ok(null, null);
    }
}
