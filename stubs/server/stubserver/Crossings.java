// Part of the stand-in server (see StubServer): boundary-crossing alarms. The alarms come from an outside detection
// system (table crossingAlarms: place, time, position, snapshot); the app counts, lists and marks them viewed.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Crossings {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The area's alarms for which the test holds, newest first. */
    private static List<JSONObject> alarms(String vcode, java.util.function.Predicate<LocalDate> day) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : StubServer.table("crossingAlarms")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("vcode").equals(vcode) && day.test(LocalDateTime.parse(a.getString("dateTime"), TIME).toLocalDate())) {
                out.add(a);
            }
        }
        out.sort((x, y) -> y.getString("dateTime").compareTo(x.getString("dateTime")));
        return out;
    }

    /** Whether a day lies in the current period: 1 today, 2 this month, 3 this quarter, 4 this year. */
    static boolean inPeriod(LocalDate d, String type) {
        LocalDate now = LocalDate.now();
        switch (type == null ? "" : type) {
            case "1":
                return d.equals(now);
            case "2":
                return d.getYear() == now.getYear() && d.getMonthValue() == now.getMonthValue();
            case "3":
                return d.getYear() == now.getYear() && (d.getMonthValue() - 1) / 3 == (now.getMonthValue() - 1) / 3;
            case "4":
                return d.getYear() == now.getYear();
            default:
                throw new IllegalArgumentException("未知时段");
        }
    }

    static Object overview(Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        String[] keys = {"todayNum", "monthNum", "quarterNum", "yearNum"};
        for (int i = 0; i < keys.length; i++) {
            String type = String.valueOf(i + 1);
            data.put(keys[i], alarms(p.get("vcode"), d -> inPeriod(d, type)).size());
        }
        return StubServer.ok("data", data);
    }

    /** One page of the current period's alarms and how many there are in all. */
    static Object periodList(Map<String, String> p) {
        String type = p.get("type");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type) && !"4".equals(type)) {
            return StubServer.fail("未知时段");
        }
        List<JSONObject> all = alarms(p.get("vcode"), d -> inPeriod(d, type));
        int size = Integer.parseInt(p.get("size"));
        int from = Math.min(all.size(), (Integer.parseInt(p.get("page")) - 1) * size);
        JSONArray list = new JSONArray();
        for (JSONObject a : all.subList(from, Math.min(all.size(), from + size))) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"id", "name", "dateTime", "confirm"}) {
                row.put(key, a.getString(key));
            }
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("num", all.size());
        data.put("list", list);
        return StubServer.ok("data", data);
    }

    /** A day's alarms (type "" all, "0" unviewed, "1" viewed) with the day's viewed/unviewed counts; list and map alike. */
    static Object dayList(Map<String, String> p) {
        LocalDate day;
        try {
            String[] ymd = p.get("date").split("-");
            day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (Exception e) {
            return StubServer.fail("日期格式不正确");
        }
        String type = p.get("type") == null ? "" : p.get("type");
        int complete = 0;
        JSONArray events = new JSONArray();
        List<JSONObject> all = alarms(p.get("vcode"), day::equals);
        for (JSONObject a : all) {
            boolean viewed = "1".equals(a.getString("confirm"));
            complete += viewed ? 1 : 0;
            if (type.isEmpty() || type.equals(viewed ? "1" : "0")) {
                JSONObject e = new JSONObject(true);
                e.put("id", a.getString("id"));
                e.put("name", a.getString("name"));
                e.put("dataTime", a.getString("dateTime"));
                e.put("confirm", a.getString("confirm"));
                e.put("latitudes", a.getString("latitude"));
                e.put("longitude", a.getString("longitude"));
                events.add(e);
            }
        }
        JSONObject completion = new JSONObject(true);
        completion.put("sum", all.size());
        completion.put("complete", complete);
        completion.put("unComplete", all.size() - complete);
        JSONObject data = new JSONObject(true);
        data.put("completion", completion);
        data.put("countEvent", events);
        return StubServer.ok("data", data);
    }

    static Object info(Map<String, String> p) {
        JSONObject a = StubServer.find("crossingAlarms", "id", p.get("id"));
        if (a == null || !a.getString("vcode").equals(p.get("vcode"))) {
            return StubServer.fail("报警不存在");
        }
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"confirm", "viewTime", "dateTime", "name"}) {
            d.put(key, a.getString(key));
        }
        d.put("imageUrl", a.getBooleanValue("photo") ? "http://upload.example/crossing/photo?id=" + a.getString("id") : "");
        JSONArray datas = new JSONArray();
        datas.add(d);
        return StubServer.ok("datas", datas);
    }

    /** Marks an alarm viewed, once: the first viewing time stays. */
    static Object markViewed(Map<String, String> p) {
        JSONObject a = StubServer.find("crossingAlarms", "id", p.get("id"));
        if (a == null) {
            return StubServer.fail("报警不存在");
        }
        if (!"1".equals(a.getString("confirm"))) {
            a.put("confirm", "1");
            a.put("viewTime", LocalDateTime.now().format(TIME));
        }
        return StubServer.ok(null, null);
    }

    /** The detection camera's snapshot of an alarm; no camera here, so a plain image in the alarm's own shade. */
    static Object photo(Map<String, String> p) throws Exception {
        JSONObject a = StubServer.find("crossingAlarms", "id", p.get("id"));
        if (a == null || !a.getBooleanValue("photo")) {
            throw new IllegalArgumentException("no such photo");
        }
        BufferedImage img = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((a.getIntValue("id") * 0.13f) % 1f, 0.4f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
