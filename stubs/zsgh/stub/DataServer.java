// Stand-in for the app's data service, for local runs and tests: serves stubs/data on 127.0.0.1.
package zsgh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * The last path segment names the file in the data folder: /data/ZhouShanAPP/.../NAME.txt gives
 * NAME.txt and /dataservice.asmx/METHOD gives METHOD.json. The station methods keep only the
 * entries whose StationName equals the zhanming parameter. Anything else is 404.
 */
public class DataServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Port 0 takes a free port; getAddress().getPort() tells which, stop(0) ends it. */
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            boolean method = path.startsWith("/dataservice.asmx/");
            File file = new File(dataDir, method ? name + ".json" : name);
            byte[] body = null;
            if ((method || path.startsWith("/data/ZhouShanAPP/") && name.endsWith(".txt")) && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (name.matches("GetZhoushanStations(Vis|T|W|R)Info")) {
                    String zhanming = null;
                    String query = ex.getRequestURI().getRawQuery();
                    for (String p : query == null ? new String[0] : query.split("&")) {
                        if (p.startsWith("zhanming=")) {
                            zhanming = URLDecoder.decode(p.substring(9), "UTF-8");
                        }
                    }
                    JsonArray found = new JsonArray();
                    for (JsonElement e : JsonParser.parseString(new String(body, "UTF-8")).getAsJsonArray()) {
                        if (e.getAsJsonObject().get("StationName").getAsString().equals(zhanming)) {
                            found.add(e);
                        }
                    }
                    body = found.toString().getBytes("UTF-8");
                }
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type",
                        (method ? "application/json" : "text/plain") + "; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
        return server;
    }
}
