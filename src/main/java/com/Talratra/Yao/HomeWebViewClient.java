/*
 * Drives the home fragment's UI from WebView page events. When a page starts, the title bar and
 * pull-to-refresh are enabled only for the exact home address. The loading overlay stays hidden if
 * the load came from a pull-to-refresh and is shown otherwise. When the page finishes, the overlay
 * is hidden. Every link is loaded inside the same WebView.
 */
package com.Talratra.Yao;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeWebViewClient extends WebViewClient {
	final HomeFragment fragment;

	HomeWebViewClient(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		this.fragment.loadingView.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// Read before anything else changes, so it reflects whether this load was triggered by the
		// pull gesture.
		boolean hasRefresh = this.fragment.pullRefreshView.isRefreshing();
		// Exact string match: the same address with a query or fragment counts as another page and
		// hides the title bar.
		if ("http://m.portal.example/".equals(url)) {
			((MainActivity) this.fragment.getActivity()).getTitleBar().setVisibility(
					View.VISIBLE);
			this.fragment.pullRefreshView.setPullToRefreshEnabled(true);
		} else {
			((MainActivity) this.fragment.getActivity()).getTitleBar().setVisibility(
					View.GONE);
			this.fragment.pullRefreshView.setPullToRefreshEnabled(false);
		}

		// pageLoaded simply mirrors hasRefresh, so the overlay is hidden during a pull refresh
		// because the refresh header already shows progress.
		if (hasRefresh)
			this.fragment.pageLoaded = true;
		else {
			this.fragment.pageLoaded = false;
		}

		if (this.fragment.pageLoaded) {
			this.fragment.loadingView.setVisibility(View.GONE);
		} else {
			this.fragment.loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	public void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling makes any page with a certificate error fail to load instead of proceeding.
		handler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading the URL here keeps every navigation inside this WebView
		// rather than handing it to another app.
		return true;
	}
}
