// Stand-in for the app's backend server, which can't be had here: one process with one in-memory store, seeded from
// stubs/server/seed.json, answering the app's calls on every host name (stubs/hosts points those names at this
// machine). Each call does the real work on the store; ROUTES maps each path to its area's handler.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** One call: the request's parameters (query and form body) in, the response body out. */
    interface Call {
        Object answer(Map<String, String> p) throws Exception;
    }

    static final Map<String, Call> ROUTES = new HashMap<>();
    public static JSONObject store;
    /** The paths asked for over plain http since the last reset. */
    public static final Set<String> plainCalls = ConcurrentHashMap.newKeySet();
    private static HttpServer http;
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        ROUTES.put("/api/rest/app/login", Accounts::login);
        ROUTES.put("/api/rest/app/logout", Accounts::logout);
        ROUTES.put("/api/rest/personalInfo/getPersonalInfo", Accounts::personalInfo);
        ROUTES.put("/api/rest/personalInfo/sendIdentifyingCode", Accounts::sendCode);
        ROUTES.put("/api/rest/personalInfo/updatePhone", Accounts::changePhone);
        ROUTES.put("/api/rest/sendInfo/getSendInfoList", Messages::list);
        ROUTES.put("/api/rest/appcommon/updateReadStatus", Messages::markRead);
        ROUTES.put("/api/rest/app/checkVersion", Versions::check);
        ROUTES.put("/api/v3/directlyInfo", Versions::weather);
        ROUTES.put("/api/rest/appcommon/getAllScenicPersonByType", People::byType);
        ROUTES.put("/api/rest/appcommon/getDictionary", Publishing::dictionary);
        ROUTES.put("/api/rest/sendInfo/insertSendInfo", Publishing::publish);
        ROUTES.put("/api/rest/sendInfo/getMsgInfo", Publishing::counts);
        ROUTES.put("/api/rest/homePageData/homeData", Publishing::homeData);
        ROUTES.put("/api/rest/crossingAlarm/getAlrmOverview", Crossings::overview);
        ROUTES.put("/api/rest/crossingAlarm/getAlrmOverviewList", Crossings::periodList);
        ROUTES.put("/api/rest/crossingAlarm/getCrossingAlrmList", Crossings::dayList);
        ROUTES.put("/api/rest/crossingAlarm/getCrossingAlrmMap", Crossings::dayList);
        ROUTES.put("/api/rest/crossingAlarm/getAlrmInfo", Crossings::info);
        ROUTES.put("/api/rest/crossingAlarm/updateViewStatus", Crossings::markViewed);
        ROUTES.put("/crossing/photo", Crossings::photo);
        ROUTES.put("/api/rest/monitor/getMonitorGroup", Monitors::groups);
        ROUTES.put("/api/rest/monitor/getMonitorSearchList", Monitors::history);
        ROUTES.put("/api/rest/monitor/getMonitorList", Monitors::list);
        ROUTES.put("/webux/eePush/selectByPhoneList", Emergency::alarms);
        ROUTES.put("/webux/eePush/pushByTelApp", Emergency::push);
        ROUTES.put("/webux/eePush/saveEventByEdit", Emergency::update);
        ROUTES.put("/webux/emerEvent/getById", Emergency::event);
        ROUTES.put("/webux/emerpoin/messagebylist", Emergency::messages);
        ROUTES.put("/webux/emerpoin/savemessage", Emergency::send);
        ROUTES.put("/webux/emerpoin/streamingswitch", Emergency::streaming);
        ROUTES.put("/api/upload", Uploads::upload);
        ROUTES.put("/api/file", Uploads::file);
        ROUTES.put("/api/rest/meeting/findMeetingList", Emergency::meetings);
        ROUTES.put("/api/rest/signInfo/insertSignIn", Attendance::insertSignIn);
        ROUTES.put("/api/rest/signInfo/getPersonSignNum", Attendance::personSignNum);
        ROUTES.put("/api/rest/signInfo/getSignListLeader", Attendance::signListLeader);
        ROUTES.put("/api/rest/signInfo/getSignList", Attendance::signList);
        ROUTES.put("/api/rest/dutyManager/getPersonWorksByMonth", Attendance::personWorksByMonth);
        ROUTES.put("/api/rest/appcommon/getDutyInfoByDate", Attendance::dutyInfoByDate);
        ROUTES.put("/api/rest/appcommon/getDepartment", Attendance::departments);
        ROUTES.put("/api/rest/appcommon/getPosition", Attendance::positions);
        ROUTES.put("/api/rest/dutyArrange/getDutyInfoByCondition", Attendance::dutyInfoByCondition);
        ROUTES.put("/api/rest/complaint/getComplaint", Complaints::inbox);
        ROUTES.put("/api/rest/complaint/getComplaintInfo", Complaints::info);
        ROUTES.put("/api/rest/complaint/getComplaintData", Complaints::ofPeriod);
        ROUTES.put("/api/rest/complaint/getCountComplaintsAnalysis", Complaints::tendency);
        ROUTES.put("/api/rest/complaint/getComplaintCountData", Complaints::counts);
        ROUTES.put("/api/rest/complaint/getComplaintListByParam", Complaints::filtered);
        ROUTES.put("/api/rest/complaint/getComplaintInfos", Complaints::infos);
        ROUTES.put("/api/rest/complaint/handleComplaints", Complaints::handle);
        ROUTES.put("/api/rest/complaint/management/manager", Complaints::managerList);
        ROUTES.put("/api/rest/complaint/operation/list", Complaints::operatorList);
        ROUTES.put("/api/rest/complaint/management/managerConfirmationType", Complaints::confirm);
        ROUTES.put("/api/rest/complaint/management/managerReassignment", Complaints::reassign);
        ROUTES.put("/api/rest/complaint/operation/processing", Complaints::process);
        ROUTES.put("/api/rest/complaint/operation/reProcessing", Complaints::reprocess);
        ROUTES.put("/api/rest/complaint/operation/feedback", Complaints::feedback);
        ROUTES.put("/api/rest/appcommon/getScenicPerson", People::scenic);
        ROUTES.put("/api/rest/personPosition/getPersonLocation", Patrol::personLocation);
        ROUTES.put("/api/rest/personPosition/insertPersonLocation", Patrol::insertPersonLocation);
        ROUTES.put("/api/rest/hwAppEleInspection/getHwTodayTaskRoute", Patrol::todayTaskRoute);
        ROUTES.put("/api/rest/hwAppEleInspection/getHwTaskFuture", Patrol::taskFuture);
        ROUTES.put("/api/rest/hwAppEleInspection/getTaskPointInfo", Patrol::taskPointInfo);
        ROUTES.put("/api/rest/hwAppEleInspection/updateTaskPoint", Patrol::updateTaskPoint);
        ROUTES.put("/api/rest/hwAppEleInspection/getTaskCompleteInfo", Patrol::taskCompleteInfo);
        ROUTES.put("/api/rest/appEvent/getEventList", Patrol::eventList);
        ROUTES.put("/api/rest/appEvent/getEventInfo", Patrol::eventInfo);
        ROUTES.put("/api/rest/appEvent/getEventListXQ", Patrol::eventInfoXq);
        ROUTES.put("/api/rest/appEvent/insertEventSocket", Patrol::insertEvent);
        ROUTES.put("/api/rest/appEvent/updateEventAssigned", Patrol::assignEvent);
        ROUTES.put("/api/rest/appEvent/insertDealWith", Patrol::dealWith);
        ROUTES.put("/api/rest/customization/getResourceNum", Patrol::resourceNum);
        ROUTES.put("/api/rest/hwAppEleInspection/getTodayCount", PatrolManager::todayCount);
        ROUTES.put("/api/rest/hwAppEleInspection/getTodayTaskList", PatrolManager::todayTaskList);
        ROUTES.put("/api/rest/hwAppEleInspection/getTodayRouteList", PatrolManager::todayRouteList);
        ROUTES.put("/api/rest/hwAppEleInspection/getTodayUnFinishList", PatrolManager::todayUnFinishList);
        ROUTES.put("/api/rest/hwAppEleInspection/getAllTaskInfo", PatrolManager::allTaskInfo);
        ROUTES.put("/api/rest/hwAppEleInspection/getEventCount", PatrolManager::eventCount);
        ROUTES.put("/api/rest/hwAppEleInspection/getEventWeekList", PatrolManager::eventWeekList);
        ROUTES.put("/api/rest/appEvent/getEventInfoByDate", PatrolManager::eventInfoByDate);
        ROUTES.put("/api/rest/appEleInspection/getElePersonLocation", PatrolManager::elePersonLocation);
        ROUTES.put("/api/rest/meshing/pp/getPersonnelTypeNum", PatrolManager::personnelTypeNum);
        ROUTES.put("/api/rest/personPosition/getPersonLocationTime", PatrolManager::personLocationTime);
        ROUTES.put("/api/rest/personPosition/getPersonLocationByDay", PatrolManager::personLocationByDay);
    }

    /**
     * Starts the server once per JVM: http on stub.http.port (80), https on stub.https.port (443) when a key store is set.
     * Test classes with a Robolectric config of their own run in a class loader of their own, with their own copy of this
     * class and its store: the servers are kept in the JVM's system properties, and the copy that called start last answers.
     */
    public static synchronized void start() throws Exception {
        Object[] running = (Object[]) System.getProperties().get("stub.servers");
        if (running != null) {
            if (System.getProperties().get("stub.owner") != StubServer.class) {
                for (Object server : running) {
                    ((HttpServer) server).removeContext("/");
                    ((HttpServer) server).createContext("/", StubServer::serve);
                }
                System.getProperties().put("stub.owner", StubServer.class);
                reset();
            }
            return;
        }
        reset();
        http = HttpServer.create(new InetSocketAddress(Integer.getInteger("stub.http.port", 80)), 50);
        http.createContext("/", StubServer::serve);
        http.start();
        System.getProperties().put("stub.servers", new Object[]{http});
        System.getProperties().put("stub.owner", StubServer.class);
        String keyStore = System.getProperty("stub.keystore");
        if (keyStore != null) {
            char[] pass = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(Integer.getInteger("stub.https.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", StubServer::serve);
            https.start();
            System.getProperties().put("stub.servers", new Object[]{http, https});
        }
    }

    /** Loads the store afresh from the seed file. */
    public static synchronized void reset() throws IOException {
        String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
        store = JSON.parseObject(days(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
        plainCalls.clear();
    }

    /** Seed dates written "{today}", "{today-3}" or "{today+1}" become that day (yyyy-MM-dd), so dated rows stay current. */
    static String days(String seed) {
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?}").matcher(seed);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long shift = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(shift).toString());
        }
        m.appendTail(out);
        return out.toString();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server running on port " + Integer.getInteger("stub.http.port", 80));
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] in = read(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(in, StandardCharsets.UTF_8), p);
            } else if (ct != null && ct.startsWith("multipart/form-data")) {
                parts(ct.substring(ct.indexOf("boundary=") + 9), in, p);
            }
            String path = ex.getRequestURI().getPath();
            if (!(ex instanceof HttpsExchange)) {
                plainCalls.add(path);
            }
            Call call = ROUTES.get(path);
            Object answer;
            if (call != null) {
                synchronized (StubServer.class) {
                    answer = call.answer(p);
                }
            } else if (path.startsWith("/download/")) {
                answer = Versions.download(path.substring("/download/".length()));
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/dist_app/view/") && Publishing.PAGES.containsKey(path.substring(15))) {
                answer = Publishing.page(path.substring(15));
                type = "text/html;charset=UTF-8";
            } else {
                status = 404;
                answer = fail("no such call: " + path);
            }
            body = answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            body = JSON.toJSONString(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Multipart form parts: a text part as its value; a file part as its file name, its bytes base64 under name + ".base64". */
    private static void parts(String boundary, byte[] in, Map<String, String> into) {
        String body = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, head);
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                into.put(name.group(1), file.group(1));
                into.put(name.group(1) + ".base64", Base64.getEncoder().encodeToString(value));
            } else {
                into.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- shared helpers for the calls ----

    static JSONObject ok(String key, Object value) {
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("message", "成功");
        if (key != null) {
            r.put(key, value);
        }
        return r;
    }

    static JSONObject fail(String message) {
        JSONObject r = new JSONObject(true);
        r.put("code", 1);
        r.put("message", message);
        r.put("data", new JSONObject());
        r.put("datas", new JSONArray());
        return r;
    }

    static JSONArray table(String name) {
        JSONArray t = store.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            store.put(name, t);
        }
        return t;
    }

    /** The first row of a table whose field equals the value, or null. */
    static JSONObject find(String table, String field, String value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
