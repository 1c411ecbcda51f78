/*
 * Launches BaseWebActivity through its static loadWeb helper and checks how the content string is
 * treated. Http and https strings are loaded as URLs with the extra headers; other text is loaded
 * as HTML. The toolbar flag, the back handling through page history, and the error layout are also
 * checked. ShadowWebView records each load instead of fetching it, so the loopback addresses are
 * never contacted.
 */
package com.zalvidor.appbase.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.zalvidor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * Has loadWeb start the activity from a plain caller, takes the recorded Intent and builds
     * BaseWebActivity from it, so the extras are the ones loadWeb writes.
     */
    private static BaseWebActivity open(String title, String content, HashMap<String, String> headers, boolean toolbar) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebActivity.loadWeb(caller, title, content, headers, toolbar);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(BaseWebActivity.class, started).setup().get();
    }

    /** A URL with headers and the toolbar shown; Back goes back in the page history first, then leaves. */
    @Test
    public void urlLoadsWithHeadersAndBackStepsThroughHistory() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", "abc");
        BaseWebActivity activity = open("网页", "http://127.0.0.1:1/page", headers, true);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview_id));
        assertEquals("http://127.0.0.1:1/page", web.getLastLoadedUrl());
        // The header map passed to loadWeb arrives as the additional HTTP headers of the load.
        assertEquals("abc", web.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolsbar_id).getVisibility());
        assertEquals("网页", activity.titleTV.getText().toString());

        // While the WebView can go back, both the back key and the back_id view step back in
        // history; two calls are counted and the activity stays open.
        web.setCanGoBack(true);
        activity.onBackPressed();
        activity.findViewById(R.id.back_id).performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        // Once there is no history left, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A null header map is passed here; the https address is still loaded as a URL.
        BaseWebActivity secure = open("网页", "https://127.0.0.1:1/page", null, true);
        assertEquals("https://127.0.0.1:1/page", shadowOf((WebView) secure.findViewById(R.id.webview_id)).getLastLoadedUrl());
    }

    /** Other content is HTML; the toolbar flag false hides the toolbar; errors and a lost network show the error layout. */
    @Test
    public void htmlContentToolbarFlagAndErrors() {
        BaseWebActivity html = open("说明", "<p>你好</p>", null, false);
        WebView webView = html.findViewById(R.id.webview_id);
        ShadowWebView web = shadowOf(webView);
        // Text that is not a URL goes through loadDataWithBaseURL, so no URL load is recorded.
        assertEquals("<p>你好</p>", web.getLastLoadDataWithBaseURL().data);
        assertNull(web.getLastLoadedUrl());
        assertEquals(View.GONE, html.findViewById(R.id.toolsbar_id).getVisibility());

        View error = html.findViewById(R.id.network_error_layout);
        assertEquals(View.GONE, error.getVisibility());
        // A WebViewClient error (code -2) makes the error layout visible.
        web.getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://127.0.0.1:1/");
        assertEquals(View.VISIBLE, error.getVisibility());
        // onError with null is expected to hide the error layout again.
        html.onError(null);
        assertEquals(View.GONE, error.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) html.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network simulates being offline. Once the broadcast is delivered on the
        // main looper, the error layout is expected to show.
        shadowOf(cm).setActiveNetworkInfo(null);
        html.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
