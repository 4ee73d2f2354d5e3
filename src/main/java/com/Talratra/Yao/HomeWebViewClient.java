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

	public void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);

		this.fragment.loadingView.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);

		boolean hasRefresh = this.fragment.pullRefreshView.isRefreshing();
		if ("http://m.portal.example/".equals(paramString)) {
			((MainActivity) this.fragment.getActivity()).getTitleBar().setVisibility(
					View.VISIBLE);
			this.fragment.pullRefreshView.setPullToRefreshEnabled(true);
		} else {
			((MainActivity) this.fragment.getActivity()).getTitleBar().setVisibility(
					View.GONE);
			this.fragment.pullRefreshView.setPullToRefreshEnabled(false);
		}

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

	public void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
	}

	public void onReceivedSslError(WebView paramWebView,
			SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		paramSslErrorHandler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView paramWebView, String url) {
		paramWebView.loadUrl(url);
		return true;
	}
}
