/*
 * Checks GIDownloadManager.downloadManager in both cases. A non-HTTP URL is refused with -1 and
 * nothing is queued. An HTTP URL is queued as one request carrying the given title and
 * description, and that request's destination path is stored in the default shared preferences
 * under DOWNLOAD_PATH.
 */
package com.zalvidor.appbase.commons;

import android.app.Application;
import android.app.DownloadManager;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import java.io.File;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GIDownloadManagerTest {
    @Test
    public void httpUrlIsQueuedAndItsPathStoredOtherUrlsAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        GIDownloadManager manager = new GIDownloadManager(app);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        // The ftp scheme yields -1 before anything reaches the system DownloadManager, which is
        // why the request count is still 0 afterwards.
        assertEquals(-1, manager.downloadManager("t", "d", "ftp://127.0.0.1/app.apk"));
        assertEquals(0, downloads.getRequestCount());

        long id = manager.downloadManager("t", "d", "http://127.0.0.1:8890/app.apk");
        assertEquals(1, downloads.getRequestCount());
        // The id returned for the accepted URL is the one the shadow filed the request under, so
        // it finds the exact request that was queued.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals("http://127.0.0.1:8890/app.apk", request.getUri().toString());
        assertEquals("t", request.getTitle().toString());
        assertEquals("d", request.getDescription().toString());
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString(GIDownloadManager.DOWNLOAD_PATH, null);
        assertEquals(new File(request.getDestination().getPath()).getPath(), stored);
        // The file name after the "update-" prefix is not fixed by the test, so only the folder
        // and prefix are checked: the app's external "download" files directory.
        assertTrue(stored, stored.startsWith(app.getExternalFilesDir("download").getPath() + "/update-"));
    }
}
