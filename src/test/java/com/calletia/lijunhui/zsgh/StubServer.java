package com.calletia.lijunhui.zsgh;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import zsgh.stub.DataServer;

import static org.robolectric.Shadows.shadowOf;

/** The stub data server for tests: stubs/data copied to a temporary folder, files replaced as a test asks. */
public final class StubServer {
    private final HttpServer server;
    private final File dir;

    /** Starts the server and points the app at it through zsgh.server; overrides are file name, content pairs. */
    public StubServer(String... overrides) throws IOException {
        dir = Files.createTempDirectory("zsgh-data").toFile();
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        for (int i = 0; i < overrides.length; i += 2) {
            put(overrides[i], overrides[i + 1]);
        }
        server = DataServer.start(0, dir);
        System.setProperty("zsgh.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void put(String name, String content) throws IOException {
        Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("zsgh.server");
    }

    /** Lets worker threads answer and runs the main looper until done is true (10 s at most). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the app's data");
    }
}
