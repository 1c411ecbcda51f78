/*
 * Checks the welcome screen with a subclass whose initData calls initFinished at once. enterApp is
 * expected to be reached 2.5 s later unless Back was pressed first. The version compares read
 * stored values from sharedPreferences.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWelcomeActivityTest {

    /** A splash screen that calls initFinished once its data is ready. */
    public static class SplashActivity extends BaseWelcomeActivity {
        int entered;

        @Override
        public void initData(Bundle savedInstanceState) {
            // Calling initFinished here starts the delay at setup time.
            initFinished();
        }

        @Override
        public void enterApp() {
            entered++;
        }
    }

    @Test
    public void entersTheAppAfterTwoAndAHalfSecondsUnlessBackIsPressed() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second instance that backs out; it shares the main looper, so its pending entry would
        // run in the same idle calls.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(0, activity.entered);
        // 2400 ms plus 100 ms is exactly 2500 ms, the first point at which enterApp has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, activity.entered);
        assertEquals(0, left.entered);
    }

    /** Stored version name and code (app: 1.0 / 1): none or other values differ, equal ones do not. */
    @Test
    public void versionComparesWithTheStoredOnes() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(activity.compareVersionName());
        assertTrue(activity.compareVersionCode());
        // commit writes synchronously, so the next compare sees the stored values.
        activity.sharedPreferences.edit().putString("last_version_name", "1.0").putInt("last_version", 1).commit();
        assertFalse(activity.compareVersionName());
        assertFalse(activity.compareVersionCode());
        // An older name and a higher code both compare true, so any difference counts, not only a
        // newer version.
        activity.sharedPreferences.edit().putString("last_version_name", "0.9").putInt("last_version", 2).commit();
        assertTrue(activity.compareVersionName());
        assertTrue(activity.compareVersionCode());
    }
}
