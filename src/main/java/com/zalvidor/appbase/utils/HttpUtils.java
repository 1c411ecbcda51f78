package com.zalvidor.appbase.utils;

import android.webkit.WebView;

public class HttpUtils {

	/**
	 * Shows an HTML string in the WebView as UTF-8 text.
	 */
	public static void loadHtmlStr(WebView webView, String html) {
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
