// Part of the stand-in server (see StubServer): the app's version check and download, and the weather service.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Versions {
    /** Whether a release newer than the version sent exists, and what it offers. */
    static Object check(Map<String, String> p) {
        String sent = p.get("version");
        if (sent == null || sent.isEmpty()) {
            return StubServer.fail("缺少版本号");
        }
        JSONObject app = StubServer.store.getJSONObject("app");
        JSONObject r = new JSONObject(true);
        r.put("IsUpdate", compare(sent, app.getString("version")) < 0 ? "1" : "0");
        r.put("AppUpdateInfo", app.getString("info"));
        r.put("DownPath", "http://service.example/download/" + app.getString("file"));
        return StubServer.ok("data", r);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The release package: its bytes are made from its name and size, as no real build is served here. */
    static Object download(String file) {
        JSONObject app = StubServer.store.getJSONObject("app");
        if (!file.equals(app.getString("file"))) {
            throw new IllegalArgumentException("no such file: " + file);
        }
        byte[] bytes = new byte[app.getIntValue("size")];
        byte[] name = file.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }

    /** Weather of the city whose code is sent (the seed's default city when the code is empty). */
    static Object weather(Map<String, String> p) {
        JSONObject all = StubServer.store.getJSONObject("weather");
        String code = p.get("code");
        JSONObject city = all.getJSONObject(code == null || code.isEmpty() ? all.getString("default") : code);
        return city == null ? StubServer.fail("城市不存在") : StubServer.ok("data", city);
    }
}
