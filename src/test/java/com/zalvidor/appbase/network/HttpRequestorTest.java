/*
 * Runs HttpRequestor against a LocalServer and records each listener callback as a string in
 * calls, in arrival order. A request reports the cached value for its cache key first, then
 * onRequest, then success or error. The tests check that order and the exact request line the
 * server saw. They also check that a success stores its body under the cache key while a failure
 * does not, and that getInstance with no active network raises a settings prompt.
 */
package com.zalvidor.appbase.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import com.calletia.lijunhui.zsgh.StubServer;
import com.zalvidor.appbase.BaseApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestorTest {
    private LocalServer server;
    private Activity activity;
    /**
     * A concurrent list is used because waitForCalls polls its size from the test thread while
     * callbacks keep adding to it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final RequestorListener listener = new RequestorListener() {
        public void getCacheDate(String cacheKey, String cache) { calls.add("cache " + cacheKey + "=" + cache); }
        public void onRequest() { calls.add("request"); }
        public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
            calls.add("success " + actionId + " " + response);
        }
        public void onError(String errorMsg, String errorCode, int actionId) { calls.add("error " + actionId + " " + errorMsg); }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts are cumulative over a test, so the second request waits for 6 and the third for 8,
     * not for 3 each.
     */
    private void waitForCalls(int n) throws Exception {
        StubServer.idleUntil(() -> calls.size() >= n);
    }

    @Test
    public void getAndPostAnswerTheListenerAndCacheTheResponse() throws Exception {
        server.answer("/list", "first");
        server.answer("/save", "second");
        HttpRequestor.getInstance(activity).setUrl(server.url("/list")).addParam("page", "2 3")
                .setCacheKey("list").setListener(listener).get(1);
        waitForCalls(3);
        assertEquals(Arrays.asList("cache list=", "request", "success 1 first"), calls);
        // The server line reads "METHOD uri Token body". Here the space in "2 3" went out as '+',
        // "null" means no Token header was sent, and the trailing space is the empty GET body.
        assertEquals("GET /list?page=2+3 null ", server.seen.get(0));

        HttpRequestor.getInstance(activity).setUrl(server.url("/save")).addParam("name", "舟山")
                .setCacheKey("list").setListener(listener).post(2);
        waitForCalls(6);
        assertEquals(Arrays.asList("cache list=first", "request", "success 2 second"), calls.subList(3, 6));
        assertEquals("POST /save null name=%E8%88%9F%E5%B1%B1", server.seen.get(1));

        server.answer("/api/login.action", "ok");
        // With a base URL ending "/api/", setMethed("login") makes the path "/api/login.action",
        // and the request also carries appId=1 in its query.
        HttpRequestor.getInstance(activity).setUrl(server.url("/api/")).setMethed("login").setListener(listener).get(3);
        waitForCalls(8);
        assertEquals("success 3 ok", calls.get(7));
        assertEquals("GET /api/login.action?appId=1 null ", server.seen.get(2));

        // Parameters added through a later getInstance call do not reach a Requestor obtained
        // earlier, so first still sends only page=1.
        Requestor first = HttpRequestor.getInstance(activity).setUrl(server.url("/list")).addParam("page", "1");
        HttpRequestor.getInstance(activity).addParam("name", "x");
        first.setListener(listener).get(9);
        waitForCalls(10);
        assertEquals("GET /list?page=1 null ", server.seen.get(3));
    }

    @Test
    public void failuresReachOnErrorAndLeaveTheCache() throws Exception {
        // The 404 yields cache, request and then an error with message "HTTP 404", and nothing is
        // written under the key "k".
        HttpRequestor.getInstance(activity).setUrl(server.url("/missing")).setCacheKey("k").setListener(listener).get(4);
        waitForCalls(3);
        assertEquals("error 4 HTTP 404", calls.get(2));
        assertFalse(BaseApplication.getBaseAppContext().getPublicPreference().contains("k"));
        // Port 1 refuses the connection, so the error message starts with Volley's
        // NoConnectionError class name.
        HttpRequestor.getInstance(activity).setUrl("http://127.0.0.1:1/").setListener(listener).post(5);
        waitForCalls(5);
        assertTrue(calls.get(4), calls.get(4).startsWith("error 5 com.android.volley.NoConnectionError"));

        // Once the active network is cleared, obtaining a requestor alone is enough to raise the
        // alert dialog with the expected message.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HttpRequestor.getInstance(activity);
        assertEquals("当前网络不可用，是否进行网络设置？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
