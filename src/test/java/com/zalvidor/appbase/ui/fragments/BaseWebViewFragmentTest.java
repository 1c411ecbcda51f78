/*
 * Puts a BaseWebViewFragment subclass into a host activity and checks the timing and error
 * handling of its loads. The address from getUrl is expected to load 200 ms after the view exists.
 * A WebView error shows the error layout, a click on that layout reloads whatever getUrl returns
 * at that moment, and an address of "#" goes straight to the error layout.
 */
package com.zalvidor.appbase.ui.fragments;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.calletia.lijunhui.zsgh.activities.FBUploadActivity;
import com.zalvidor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewFragmentTest {

    public static class PageFragment extends BaseWebViewFragment {
        /**
         * getUrl returns this field on every call, so changing it alters the next load without
         * rebuilding the fragment.
         */
        String url;

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public void showHtmlTitle(String title) {
        }
    }

    private static PageFragment show(String url) {
        FBUploadActivity host = Robolectric.buildActivity(FBUploadActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        fragment.url = url;
        // commitNow adds the fragment synchronously, so its view exists when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The subclass's address loads 200 ms after the view is made (resetData); errors and "#" show the error layout. */
    @Test
    public void urlLoadsOnResetDataAndHashShowsTheErrorLayout() {
        PageFragment fragment = show("http://127.0.0.1:1/typhoon");
        WebView webView = fragment.getView().findViewById(R.id.webview_id);
        View error = fragment.getView().findViewById(R.id.network_error_layout);
        // Nothing has loaded yet, because the load waits on the main looper.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("http://127.0.0.1:1/typhoon", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        // The fragment's title bar is expected to stay hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.title_bar_layout).getVisibility());

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", "http://127.0.0.1:1/typhoon");
        assertEquals(View.VISIBLE, error.getVisibility());
        fragment.url = "http://127.0.0.1:1/b";
        // The click reloads from getUrl and hides the error layout, so the new address is the one
        // loaded.
        error.performClick();
        assertEquals("http://127.0.0.1:1/b", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        fragment.url = "#";
        fragment.resetData();
        // "#" is handled as no page: resetData shows the error layout.
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
