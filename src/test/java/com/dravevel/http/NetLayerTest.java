/*
 * Runs both network layers against a JDK HttpServer on a free local port. The server logs each
 * request's method, URI and body in seen and answers with a fixed JSON reply. NetModel with
 * SuiNingAsynRequest is checked for GET query and POST form values, for datas parsed into beans,
 * and for a non-zero code reaching only the error handler. The Retrofit-based Api is pointed at
 * the local server by swapping its static client and emptying its service cache through
 * reflection, and both are restored afterwards. Callbacks pass their results to the test through
 * the blocking queue got.
 */
package com.dravevel.http;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.entity.Contact;
import com.dravevel.entity.DutyInfo;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;
import com.dravevel.net_module.NetModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layers against a local server answering calls of areas the stand-in server does not serve yet. */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {
    private HttpServer server;
    /**
     * The server's handler threads write here while the test thread reads, hence the copy-on-write
     * list.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * Callbacks and the error handler add to this queue. The test polls it with a timeout, so a
     * callback that never comes fails the test instead of hanging it.
     */
    private final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<>();

    private String serve(String reply) throws Exception {
        // Port 0 lets the system pick a free port, and the returned URL uses the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Okio reads the whole body as UTF-8, so POST form values can be checked as plain
            // text.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                    + okio.Okio.buffer(okio.Okio.source(ex.getRequestBody())).readUtf8());
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            // The reply is encoded first because its exact byte length is sent as the content
            // length.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Overrides getRequestValues to add two fixed parameters to the request's values. The error
     * callback queues its result as "type:msg".
     */
    private void send(String url, String method, NetCallback cb) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(url, method, cb,
                (msg, type) -> got.add(type + ":" + msg), RuntimeEnvironment.getApplication()) {
            @Override
            public android.content.ContentValues getRequestValues() {
                values.put("vcode", "mgc0001");
                values.put("date", "2024-02-10");
                return values;
            }
        });
    }

    /** GET values go in the query, POST values in the form; datas comes parsed into beans; a code other than 0 reaches the error handler only, on the main thread. */
    @Test
    public void netModelParsesDatasAndHandsServerErrorsOn() throws Exception {
        String url = serve("{\"code\":0,\"message\":\"成功\",\"datas\":[{\"name\":\"张三\",\"dutyTime\":\"2024-02-10\"},{\"name\":\"李四\"}]}");
        send(url + "/api/rest/appcommon/getDutyInfoByDate", "GET", new NetCallback<DutyInfo>(DutyInfo.class) {
            @Override
            public void onResponse(JSONObject response) { got.add(response.getString("message")); }
            @Override
            public void onResponse(HttpResultBean<DutyInfo> data) { got.add(data.getDatas()); }
        });
        // The raw JSON callback arrives before the parsed one, so the message is first in the
        // queue and the bean list second.
        assertEquals("成功", got.poll(10, TimeUnit.SECONDS));
        List<DutyInfo> list = (List<DutyInfo>) got.poll(10, TimeUnit.SECONDS);
        assertEquals(2, list.size());
        assertEquals("张三", list.get(0).getName());
        assertEquals("2024-02-10", list.get(0).getDutyTime());
        assertTrue(seen.get(0), seen.get(0).startsWith("GET /api/rest/appcommon/getDutyInfoByDate?"));
        assertTrue(seen.get(0), seen.get(0).contains("vcode=mgc0001") && seen.get(0).contains("date=2024-02-10"));
        // The first server is stopped here because the next serve replaces the field, and @After
        // would then stop only the second.
        server.stop(0);

        url = serve("{\"code\":1,\"message\":\"无权限\",\"datas\":[]}");
        send(url + "/x", "POST", new NetCallback() {
            @Override
            public void onResponse(JSONObject response) { got.add("answered"); }
        });
        // the error handler runs on the main thread
        com.dravevel.AppTest.waitFor("error handled", () -> !got.isEmpty());
        assertEquals(NetErrorHandle.TYPE_SERVER + ":无权限", got.poll());
        assertTrue(seen.get(1), seen.get(1).startsWith("POST /x ") && seen.get(1).contains("vcode=mgc0001"));
        // The pause gives a wrongly delivered onResponse time to arrive. An empty queue afterwards
        // shows that the code 1 reply reached only the error handler.
        Thread.sleep(200);
        assertEquals(0, got.size());
    }

    /** Api's service reads the common envelope: code, the datas list as beans, the page total. */
    @Test
    public void retrofitServiceParsesBaseResponse() throws Exception {
        String url = serve("{\"code\":0,\"message\":\"成功\",\"datas\":[{\"name\":\"王五\",\"phone\":\"13800000000\",\"duty\":\"保安\"}],\"page\":{\"total\":\"1\"}}");
        // the service's base address is fixed, on https: the client hands each call on to the local server
        java.lang.reflect.Field client = Api.class.getDeclaredField("client");
        java.lang.reflect.Field services = Api.class.getDeclaredField("SERVICES");
        client.setAccessible(true);
        services.setAccessible(true);
        Object fixed = client.get(null);
        // The interceptor records the original https URL, then sends the call to the local
        // server's scheme, host and port. It keeps the encoded path and query exactly as they
        // were.
        client.set(null, Api.client().newBuilder().addInterceptor(chain -> {
            seen.add("URL " + chain.request().url());
            return chain.proceed(chain.request().newBuilder().url(okhttp3.HttpUrl.get(url).newBuilder()
                    .encodedPath(chain.request().url().encodedPath()).encodedQuery(chain.request().url().encodedQuery()).build()).build());
        }).build());
        ((java.util.Map<?, ?>) services.get(null)).clear();
        BaseResponse<Contact> r;
        try {
            r = Api.getInstance(2).getContact("mgc0001", "王", null).blockingFirst();
        } finally {
            client.set(null, fixed);
            ((java.util.Map<?, ?>) services.get(null)).clear();
        }
        assertEquals(0, r.getCode());
        assertEquals("王五", r.getDatas().get(0).getName());
        assertEquals("保安", r.getDatas().get(0).getDuty());
        assertEquals("1", r.getPage().getTotal());
        // Only vcode and name appear in the query: Retrofit drops a null query value, and 王 is
        // percent-encoded as UTF-8.
        assertEquals("URL https://service.example/api/rest/appcommon/getScenicPerson?vcode=mgc0001&name=%E7%8E%8B", seen.get(0));
        assertTrue(seen.get(1), seen.get(1).startsWith("GET /api/rest/appcommon/getScenicPerson?vcode=mgc0001&name=%E7%8E%8B "));
    }
}
