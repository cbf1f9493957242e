// Part of the stand-in server (see StubServer): staff accounts, log-in, profile and the phone change by SMS code.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class Accounts {
    /** Log-in: account and password must match a staff row; data is the user with the scenic area and permissions. */
    static Object login(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "account", p.get("account"));
        if (person == null) {
            return StubServer.fail("用户不存在");
        }
        if (!person.getString("password").equals(p.get("password"))) {
            return StubServer.fail("密码错误");
        }
        JSONObject user = new JSONObject(true);
        user.putAll(person);
        user.remove("password");
        user.remove("smsCode");
        JSONObject scenic = StubServer.store.getJSONObject("scenic");
        user.put("vcode", scenic.getString("vcode"));
        user.put("scenicName", scenic.getString("name"));
        user.put("latitude", scenic.getString("latitude"));
        user.put("longitude", scenic.getString("longitude"));
        return StubServer.ok("data", user);
    }

    static Object logout(Map<String, String> p) {
        return StubServer.find("persons", "personId", p.get("personId")) == null
                ? StubServer.fail("用户不存在") : StubServer.ok(null, null);
    }

    static Object personalInfo(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "personId", p.get("personId"));
        if (person == null) {
            return StubServer.fail("人员不存在");
        }
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"headPortrait", "department", "duty", "name", "sex", "phone"}) {
            info.put(key, person.getString(key));
        }
        return StubServer.ok("data", info);
    }

    /** Issues an SMS code to the person's current phone; the SMS itself is printed, as no SMS gateway can be had. */
    static Object sendCode(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "personId", p.get("id"));
        if (person == null || !person.getString("phone").equals(p.get("phone"))) {
            return StubServer.fail("原手机号不正确");
        }
        String code = StubServer.newCode();
        person.put("smsCode", code);
        System.out.println("[stub sms] to " + p.get("phone") + ": 验证码 " + code);
        return StubServer.ok(null, null);
    }

    /** Changes the phone when the code equals the one last issued to that old phone; a code is used once. */
    static Object changePhone(Map<String, String> p) {
        JSONObject person = StubServer.find("persons", "personId", p.get("id"));
        if (person == null || !person.getString("phone").equals(p.get("oldPhone"))) {
            return StubServer.fail("原手机号不正确");
        }
        String issued = person.getString("smsCode");
        if (issued == null || !issued.equals(p.get("code"))) {
            return StubServer.fail("验证码错误");
        }
        person.remove("smsCode");
        person.put("phone", p.get("newPhone"));
        return StubServer.ok(null, null);
    }
}
