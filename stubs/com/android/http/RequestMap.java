// Stand-in for the Volley helper's RequestMap: POST parameters, sent as a form, or as multipart when a file is among them.
package com.android.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestMap {
    private static final String BOUNDARY = "RequestMapBoundary7d4a6d158c9";
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void put(String key, String value) { params.put(key, value); }
    public void put(String key, File value) { params.put(key, value); }

    private boolean multipart() {
        for (Object value : params.values()) if (value instanceof File) return true;
        return false;
    }

    String contentType() {
        return multipart() ? "multipart/form-data; boundary=" + BOUNDARY
                : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    byte[] body() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean multipart = multipart();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            String part;
            if (!multipart) {
                part = (out.size() > 0 ? "&" : "") + URLEncoder.encode(e.getKey(), "UTF-8") + "="
                        + URLEncoder.encode((String) value, "UTF-8");
            } else {
                part = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\""
                        + (value instanceof File ? "; filename=\"" + ((File) value).getName()
                        + "\"\r\nContent-Type: application/octet-stream" : "") + "\r\n\r\n";
            }
            out.write(part.getBytes(StandardCharsets.UTF_8));
            if (multipart) {
                out.write(value instanceof File ? Files.readAllBytes(((File) value).toPath())
                        : ((String) value).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        if (multipart) out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
