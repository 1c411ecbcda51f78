package com.calletia.lijunhui.zsgh.Utils;

import com.github.kevinsawicki.http.HttpRequest;

import java.net.URL;

public class HttpUtils {
    /**
     * GET of url, with "?param" when param is not empty. When the JVM system property zsgh.server
     * is set (for example http://127.0.0.1:8890), it replaces the scheme, host and port of the
     * address. Returns the body as UTF-8 text, or "" on any failure or a status other than 200.
     */
    public static String sendGet(String url, String param) {
        try {
            if (param != null && !param.isEmpty()) {
                url += "?" + param;
            }
            String server = System.getProperty("zsgh.server");
            if (server != null && !server.isEmpty()) {
                url = new URL(new URL(server), new URL(url).getFile()).toString();
            }
            // encode escapes non-ASCII text such as station names as UTF-8.
            HttpRequest request = HttpRequest.get(HttpRequest.encode(url))
                    .connectTimeout(10000).readTimeout(20000);
            return request.ok() ? request.body(HttpRequest.CHARSET_UTF8) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
