// Part of the stand-in server (see StubServer): information publishing (the dictionaries of kinds and channels, publishing
// into the notices table, the counts per channel), the figures of the other build's home page, and the plain pages the
// app's web views load, which read the app's JavaScript bridge and the data the app hands them.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

class Publishing {
    /** The pages under /dist_app/view/ and their titles; one generic page serves them all. */
    static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("digital-scenic.html", "数字景区");
        PAGES.put("scenic-report.html", "景区上报");
        PAGES.put("inspection-statistics.html", "巡更统计");
        PAGES.put("event-statistics.html", "事件统计");
        PAGES.put("complaint.html", "投诉统计");
        PAGES.put("transboundary-warning.html", "越界预警");
    }

    /** A dictionary's entries {name, value}; a code with no dictionary has none. */
    static Object dictionary(Map<String, String> p) {
        JSONArray d = StubServer.store.getJSONObject("dictionaries").getJSONArray(p.get("dictCode"));
        return StubServer.ok("datas", d == null ? new JSONArray() : d);
    }

    private static JSONObject entry(String dict, String value) {
        for (Object o : StubServer.store.getJSONObject("dictionaries").getJSONArray(dict)) {
            if (((JSONObject) o).getString("value").equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Publishes the message once to each channel sent (csv of channel values), as notices every staff member reads. */
    static Object publish(Map<String, String> p) {
        String title = p.get("title");
        String content = p.get("content");
        String ditches = p.get("ditchType");
        JSONObject kind = entry("infoType", p.get("infoType"));
        if (title == null || title.isEmpty() || content == null || content.isEmpty()) {
            return StubServer.fail("标题和内容不能为空");
        }
        if (kind == null) {
            return StubServer.fail("信息类型不存在");
        }
        if (!StubServer.store.getJSONObject("scenic").getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("景区不存在");
        }
        if (ditches == null || ditches.isEmpty()) {
            return StubServer.fail("请选择发布渠道");
        }
        for (String ditch : ditches.split(",")) {
            if (entry("ditchType", ditch) == null) {
                return StubServer.fail("发布渠道不存在: " + ditch);
            }
        }
        JSONArray messages = StubServer.table("messages");
        int id = 0;
        for (Object o : messages) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(id + 1));
        m.put("vcode", p.get("vcode"));
        m.put("title", title);
        m.put("content", content);
        m.put("publishTime", now);
        m.put("infoType", kind.getString("name"));
        m.put("ditchType", ditches);
        m.put("notice", p.get("notice"));
        messages.add(m);
        return StubServer.ok(null, null);
    }

    /** The area's published messages: today's and all, and per channel of the channel dictionary. */
    static Object counts(Map<String, String> p) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int todayCount = 0;
        int total = 0;
        Map<String, Integer> perDitch = new LinkedHashMap<>();
        for (Object o : StubServer.table("messages")) {
            JSONObject m = (JSONObject) o;
            if (!m.getString("vcode").equals(p.get("vcode"))) {
                continue;
            }
            total++;
            todayCount += m.getString("publishTime").startsWith(today) ? 1 : 0;
            for (String ditch : m.getString("ditchType").split(",")) {
                perDitch.merge(ditch, 1, Integer::sum);
            }
        }
        JSONObject topSum = new JSONObject(true);
        topSum.put("todayCount", todayCount);
        topSum.put("total", total);
        JSONArray ditchSum = new JSONArray();
        for (Object o : StubServer.store.getJSONObject("dictionaries").getJSONArray("ditchType")) {
            JSONObject d = (JSONObject) o;
            JSONObject s = new JSONObject(true);
            s.put("name", d.getString("name"));
            s.put("count", perDitch.getOrDefault(d.getString("value"), 0));
            s.put("ditchType", d.getString("value"));
            ditchSum.add(s);
        }
        JSONObject data = new JSONObject(true);
        data.put("topSum", topSum);
        data.put("ditchSum", ditchSum);
        return StubServer.ok("data", data);
    }

    /** The area's weather, visitors, tickets and parking for the home page; totals and loads are worked out here. */
    static Object homeData(Map<String, String> p) {
        JSONObject f = StubServer.store.getJSONObject("homeFigures").getJSONObject(p.get("vcode"));
        if (f == null) {
            return StubServer.fail("景区不存在");
        }
        JSONObject weather = StubServer.store.getJSONObject("weather");
        JSONObject passenger = new JSONObject(true);
        passenger.putAll(f.getJSONObject("passenger"));
        int load = passenger.getIntValue("todayNum") * 100 / f.getIntValue("capacity");
        passenger.put("loadDegree", load + "%");
        passenger.put("comfort", load < 50 ? "舒适" : load < 80 ? "一般" : "拥挤");
        JSONObject ticket = new JSONObject(true);
        ticket.putAll(f.getJSONObject("ticket"));
        ticket.put("sum", String.valueOf(ticket.getIntValue("onNum") + ticket.getIntValue("offNum")));
        JSONObject park = new JSONObject(true);
        park.putAll(f.getJSONObject("parkSpace"));
        park.put("surplusPaking", String.valueOf(park.getIntValue("totalPark") - park.getIntValue("usedParking")));
        JSONObject data = new JSONObject(true);
        data.put("weather", weather.getJSONObject(weather.getString("default")));
        data.put("passenger", passenger);
        data.put("ticket", ticket);
        data.put("parkSpace", park);
        return StubServer.ok("data", data);
    }

    /**
     * The page at /dist_app/view/NAME: its title, the user and place the bridge (dataInfo) hands it, the area's figures
     * it asks the bridge's API base for, and whatever the app hands to setData(json); its button calls dataInfo.back().
     */
    static byte[] page(String name) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + PAGES.get(name) + "</title></head><body><h3>" + PAGES.get(name) + "</h3>"
                + "<p id=\"who\"></p><div id=\"data\"></div><button onclick=\"window.dataInfo && dataInfo.back()\">返回</button>"
                + "<script>\n"
                + "function show(o) { var d = document.getElementById('data'); d.innerHTML = '';\n"
                + "  for (var k in o) { var p = document.createElement('p');\n"
                + "    p.textContent = k + ': ' + (typeof o[k] == 'object' ? JSON.stringify(o[k]) : o[k]); d.appendChild(p); } }\n"
                + "function setData(o) { show(o); }\n"
                + "if (window.dataInfo) { var a = dataInfo.getUserId().split(',');\n"
                + "  document.getElementById('who').textContent = '用户 ' + a[0] + ' 景区 ' + a[1] + ' 位置 ' + a[3] + ',' + a[4];\n"
                + "  var x = new XMLHttpRequest(); x.open('GET', a[2] + 'rest/homePageData/homeData?vcode=' + encodeURIComponent(a[1]));\n"
                + "  x.onload = function () { var r = JSON.parse(x.responseText); if (r.code == 0) show(r.data); }; x.send(); }\n"
                + "</script></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
