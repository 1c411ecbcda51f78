/*
 * Checks that once CrashHandler has been set up for the application, an exception that escapes a
 * worker thread ends the process and shows a toast naming the top exception. It also checks that
 * the first log entry under the tag "appbase" holds the whole chain, down to the IOException
 * cause.
 */
package com.zalvidor.appbase.commons;

import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import java.io.IOException;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void uncaughtExceptionIsLoggedToastedAndEndsTheProcess() throws Exception {
        // The default handler in place before the test is saved and put back in finally, so the
        // one installed during the test does not leak into later tests in the same JVM.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandler.getInstance(RuntimeEnvironment.getApplication());
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom", new IOException("disk full"));
            });
            thread.start();
            // join returns only after the thread has died, and the uncaught-exception handler runs
            // before that, so the assertions below see its effects.
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("程序出错啦，java.lang.IllegalStateException: boom", ShadowToast.getTextOfLatestToast());
        String log = ShadowLog.getLogsForTag("appbase").get(0).msg;
        assertTrue(log, log.contains("IllegalStateException: boom") && log.contains("IOException: disk full"));
    }
}
