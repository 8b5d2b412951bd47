/*
 * Builds its WebView in code instead of from a layout, so it is the only child of the content
 * view, and then loads the web_url extra.
 */
package com.cydetia.view.other.component.webview.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 内部浏览器，打开 Intent 中的 web_url
 */
public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("web_url"));
	}
}
