// Stand-in for the Volley helper's RequestManager: hands each request to Volley (com.android.volley) on one
// queue that needs no Context; Volley answers the listener on the main thread. Volley's BasicNetwork and
// HurlStack use org.apache.http, which Android 15 lacks: the httpclient package supplies it.
package com.android.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestManager {
    public interface RequestListener {
        void onRequest();
        void onSuccess(String response, Map<String, String> headers, String url, int actionId);
        void onError(String errorMsg, String url, int actionId);
    }

    private static RequestManager instance;
    private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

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
                Charset charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                listener.onSuccess(new String(response.data, charset), response.headers, url, actionId);
            }
        };
        request.setShouldCache(shouldCache);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retries, 1f));
        queue.add(request);
    }
}
