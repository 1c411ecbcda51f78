/*
 * Exercises WebDataApi against a LocalServer whose "/resp" path answers with a JSON body. It
 * covers plain and typed GET and POST calls, postRequestReflect's form encoding and how it maps
 * odd answers and failures onto a response's code and error, downloads held inside the download
 * folder, multipart uploads, and the callback-based task forms. In the cases tested, failed plain
 * and typed calls return null, while postRequestReflect and uploadFile hand back an object.
 */
package com.zalvidor.appbase.network;

import com.calletia.lijunhui.zsgh.StubServer;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.common.req.BaseReq;
import com.zalvidor.appbase.network.common.resp.BaseResp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WebDataApiTest {
    /**
     * Req adds one field to BaseReq. Its JSON form, {"name":"n","timestamp":0}, shows that the
     * inherited timestamp defaults to 0.
     */
    public static class Req extends BaseReq {
        public String name = "n";
    }

    public static class Resp extends BaseResp {
        public String msg;
    }

    /**
     * code and description are read back through BaseResp's getters, and msg through Resp.
     */
    private static final String ANSWER = "{\"code\":200,\"description\":\"ok\",\"msg\":\"hi\"}";
    private LocalServer server;
    private WebDataApi api;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.answer("/resp", ANSWER);
        api = new WebDataApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getAndPostRequests() {
        // The header added here is sent with later requests, which is why "t1" appears in the
        // server's line.
        api.addHeader("Token", "t1");
        assertEquals(ANSWER, api.getRequest(server.url("/resp"), Collections.singletonMap("city", "舟山")));
        assertEquals("GET /resp?city=%E8%88%9F%E5%B1%B1 t1 ", server.seen.get(0));
        Resp resp = api.getRequest(server.url("/resp"), null, Resp.class);
        assertEquals(200, resp.getCode());
        assertEquals("hi", resp.msg);
        // A String body is posted as it is, without being encoded as JSON.
        assertEquals(ANSWER, api.postRequest(server.url("/resp"), "raw text"));
        assertEquals("raw text", server.lastBody);
        assertEquals("ok", api.postRequest(server.url("/resp"), new Req(), Resp.class).getDescription());
        // A request object is serialized as JSON and includes the inherited timestamp.
        assertEquals("{\"name\":\"n\",\"timestamp\":0}", server.lastBody);

        server.answer("/empty", "");
        // An empty 200 body gives null, as does a 404 for every plain and typed call below.
        assertNull(api.getRequest(server.url("/empty"), null));
        assertNull(api.getRequest(server.url("/missing"), null, Resp.class));
        assertNull(api.postRequest(server.url("/missing"), "x"));
        assertNull(api.postRequest(server.url("/missing"), new Req(), Resp.class));
    }

    @Test
    public void postRequestReflectSendsTheFieldsAsAFormAndReadsEveryAnswer() {
        // The JSON is wrapped in a callback call. postRequestReflect still reads the object inside
        // it, giving code 201 and msg "done".
        server.answer("/braces", "cb({\"code\":201,\"msg\":\"done\"});");
        Resp resp = api.postRequestReflect(server.url("/braces"), new Req(), Resp.class);
        // The fields are sent as a form, and the inherited timestamp is not among them: only
        // "name=n".
        assertEquals("name=n", server.lastBody);
        assertEquals(201, resp.getCode());
        assertEquals("done", resp.msg);
        // The text "true" is turned into code 200 with no error. Plain text such as "denied"
        // becomes code 500, with the text as the error.
        server.answer("/true", "true");
        resp = api.postRequestReflect(server.url("/true"), new Req(), Resp.class);
        assertEquals(200, resp.getCode());
        assertNull(resp.getError());
        server.answer("/false", "denied");
        resp = api.postRequestReflect(server.url("/false"), new Req(), Resp.class);
        assertEquals(500, resp.getCode());
        assertEquals("denied", resp.getError());
        // An HTTP 404 keeps 404 as the code, puts a fixed network-error message in error and the
        // server's body in description. A refused connection gives a different error message.
        resp = api.postRequestReflect(server.url("/missing"), new Req(), Resp.class);
        assertEquals(404, resp.getCode());
        assertEquals("网络错误", resp.getError());
        assertEquals("gone", resp.getDescription());
        assertEquals("网络链接错误", api.postRequestReflect("http://127.0.0.1:1/", new Req(), Resp.class).getError());
    }

    @Test
    public void downloadStaysInsideTheDownloadFolder() throws Exception {
        server.answer("/files/a.txt", "file content");
        String path = api.download(server.url("/files/a.txt"));
        assertEquals(BaseConfig.DOWNLOADPATH + server.url("/files/a.txt").substring(7), path);
        assertEquals("file content", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        // The ".." segments would lead outside the download folder, so download returns null and
        // no escape.txt appears in CONF_SDSTORE_DIR.
        server.answer("/../../escape.txt", "x");
        assertNull(api.download(server.url("/../../escape.txt")));
        assertFalse(new File(BaseConfig.CONF_SDSTORE_DIR, "escape.txt").exists());
        // Both a 404 and a refused connection make download return null.
        assertNull(api.download(server.url("/missing")));
        assertNull(api.download("http://127.0.0.1:1/files/c.txt"));
    }

    @Test
    public void uploadFileSendsFilesAndFields() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        // A LinkedHashMap keeps the parts in insertion order. The File value is sent as a file
        // part with its raw bytes, the String as a text field, and the entry with a null value is
        // left out.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("file", photo);
        params.put("note", "说明");
        params.put("skipped", null);
        server.answer("/upload", "");
        // An empty 200 answer still yields description "success". A 404 or a refused connection
        // leaves the description null.
        assertEquals("success", api.uploadFile(server.url("/upload"), params).getDescription());
        String body = server.lastBody;
        assertTrue(body, body.contains("name=\"file\"\r\n\r\nphoto bytes")
                && body.contains("name=\"note\"") && body.contains("说明") && !body.contains("skipped"));
        assertNull(api.uploadFile(server.url("/missing"), params).getDescription());
        assertNull(api.uploadFile("http://127.0.0.1:1/upload", params).getDescription());
    }

    @Test
    public void eachTaskFormAnswersItsCallBack() throws Exception {
        server.answer("/files/b.txt", "b");
        server.answer("/upload", "");
        Map<String, Object> results = new ConcurrentHashMap<>();
        // Each task form runs on its own and hands its parsed result to the callback under a
        // separate key. The five-argument getTask is given null as its last argument. The wait
        // below ends once all six have answered.
        api.getTask(server.url("/resp"), null, Resp.class, r -> results.put("get", r.msg));
        api.getTask(server.url("/resp"), null, Resp.class, r -> results.put("get2", r.msg), null);
        api.postTask(server.url("/resp"), new Req(), Resp.class, r -> results.put("post", r.msg));
        api.postRequestTask(server.url("/resp"), new Req(), Resp.class, r -> results.put("reflect", r.msg));
        api.downloadTask(server.url("/files/b.txt"), p -> results.put("download", p));
        api.uploadFileTask(server.url("/upload"), Collections.<String, Object>singletonMap("k", "v"),
                r -> results.put("upload", r.getDescription()));
        StubServer.idleUntil(() -> results.size() == 6);
        assertEquals("hi", results.get("get"));
        assertEquals("hi", results.get("get2"));
        assertEquals("hi", results.get("post"));
        assertEquals("hi", results.get("reflect"));
        assertTrue(((String) results.get("download")).endsWith("/files/b.txt"));
        assertEquals("success", results.get("upload"));
    }

    @Test
    public void postTaskHandsTheCachedAnswerToTheCacheCallBack() throws Exception {
        List<String> cached = new CopyOnWriteArrayList<>();
        List<String> answers = new CopyOnWriteArrayList<>();
        server.answer("/cached", "{\"msg\":\"first\"}");
        Req req = new Req();
        req.setTimestamp(1000L);
        api.postTask(server.url("/cached"), req, Resp.class, r -> answers.add(r.msg),
                r -> cached.add(String.valueOf(r == null ? null : r.msg)));
        StubServer.idleUntil(() -> answers.size() == 1);
        // The timestamp set on the request goes into the JSON body.
        assertTrue(server.lastBody.contains("\"timestamp\":1000"));
        server.answer("/cached", "{\"msg\":\"second\"}");
        req = new Req();
        req.setTimestamp(2000L);
        api.postTask(server.url("/cached"), req, Resp.class, r -> answers.add(r.msg),
                r -> cached.add(r.msg));
        StubServer.idleUntil(() -> answers.size() == 2);
        assertEquals(Arrays.asList("first"), cached);
        assertEquals(Arrays.asList("first", "second"), answers);
    }
}
