// Stand-in for the Volley helper's RequestManager: hands each request to Volley (com.android.volley) on one
// queue that needs no Context; Volley answers the listener on the main thread. The queue's Network is a small
// HttpURLConnection one, since Volley's BasicNetwork and HurlStack need org.apache.http, which Android 15 lacks.
package com.android.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestManager {
    public interface RequestListener {
        void onRequest();
        void onSuccess(String response, Map<String, String> headers, String url, int actionId);
        void onError(String errorMsg, String url, int actionId);
    }

    private static RequestManager instance;
    private final RequestQueue queue = new RequestQueue(new NoCache(), RequestManager::perform);

    private RequestManager() { queue.start(); }

    public static synchronized RequestManager getInstance() {
        if (instance == null) instance = new RequestManager();
        return instance;
    }

    /** data: null (no body), a String body, or a RequestMap sent as a form. */
    public void request(int method, final String url, final Object data, final Map<String, String> headers,
                        final RequestListener listener, boolean shouldCache, int timeoutMs, int retries,
                        final int actionId) {
        listener.onRequest();
        Request<NetworkResponse> request = new Request<NetworkResponse>(method, url, error -> listener.onError(
                error.networkResponse != null ? "HTTP " + error.networkResponse.statusCode : String.valueOf(error),
                url, actionId)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers != null ? headers : super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return data instanceof RequestMap ? ((RequestMap) data).contentType() : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() {
                try {
                    return data instanceof RequestMap ? ((RequestMap) data).body()
                            : data != null ? data.toString().getBytes(StandardCharsets.UTF_8) : null;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response, null);
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
                String type = response.headers.get("Content-Type");
                Matcher m = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(String.valueOf(type));
                Charset charset = m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
                listener.onSuccess(new String(response.data, charset), response.headers, url, actionId);
            }
        };
        request.setShouldCache(shouldCache);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retries, 1f));
        queue.add(request);
    }

    /** One exchange over HttpURLConnection; a timeout is retried while the request's retry policy allows. */
    private static NetworkResponse perform(Request<?> request) throws VolleyError {
        while (true) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                c.setConnectTimeout(request.getTimeoutMs());
                c.setReadTimeout(request.getTimeoutMs());
                c.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
                byte[] body = request.getMethod() == Request.Method.POST ? request.getBody() : null;
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = c.getOutputStream()) { out.write(body); }
                }
                int status = c.getResponseCode();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) data.write(buffer, 0, n);
                }
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                    if (h.getKey() != null) headers.put(h.getKey(), h.getValue().get(0));
                }
                NetworkResponse response = new NetworkResponse(status, data.toByteArray(), headers, false);
                if (status < 200 || status > 299) throw new ServerError(response);
                return response;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }
}
