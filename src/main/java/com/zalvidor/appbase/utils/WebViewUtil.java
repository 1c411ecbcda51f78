package com.zalvidor.appbase.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtil {

	public interface OnWebviewListener {

		void onStarted();

		void onFinished();

		/**
		 * progress runs from 0 to 100.
		 */
		void onLoading(int progress);

		/**
		 * A long press; the argument is the hit-test extra (a link or image URL, or null). True
		 * consumes the press.
		 */
		boolean onShow(String hitTestResultExtra);

		void showHtmlTitle(String title);

		/**
		 * The description of a main-frame load error.
		 */
		void onError(String webResourceError);
	}

	/**
	 * Turns JavaScript and DOM storage on and reports the page's events to listener.
	 */
	public static void getDefaultWebViewSetting(final WebView webView, final OnWebviewListener listener) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				listener.onStarted();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				listener.onFinished();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				listener.onError(description);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				listener.onLoading(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				listener.showHtmlTitle(title);
			}
		});
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return listener.onShow(webView.getHitTestResult().getExtra());
			}
		});
	}
}
