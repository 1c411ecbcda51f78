/*
 * Runs a JDK HttpServer bound to port 0, so the system picks a free port, which url() reads back.
 * One context on "/" handles every path. Each request body is read fully, kept in lastBody and
 * recorded in seen before the answer is looked up. The lookup uses the URI path alone, so query
 * strings do not affect matching.
 */
package com.zalvidor.appbase.network;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A server on 127.0.0.1 for the base library's network tests: set answers per path (others: 404 "gone"); requests are recorded. */
public final class LocalServer {
    /**
     * Keys are paths without the query, for example "/resp". A concurrent map is used because
     * tests add answers while the server's own thread reads them.
     */
    public final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    /** One line per request: "METHOD uri Token-header body". */
    public final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * volatile so the test thread sees the body written by the server thread. If requests overlap,
     * it holds whichever was read last.
     */
    public volatile String lastBody;
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            lastBody = new String(body.toByteArray(), StandardCharsets.UTF_8);
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Token") + " " + lastBody);
            byte[] out = answers.get(ex.getRequestURI().getPath());
            int code = out == null ? 404 : 200;
            if (out == null) out = "gone".getBytes(StandardCharsets.UTF_8);
            // HttpServer takes -1 to mean no response body. So answer("/empty", "") gives a 200
            // with no body, while a missing path gives a 404 with "gone".
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    public void answer(String path, String text) {
        answers.put(path, text.getBytes(StandardCharsets.UTF_8));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }
}
