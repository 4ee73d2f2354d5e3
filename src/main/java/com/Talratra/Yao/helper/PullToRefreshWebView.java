/*
 * A touch filter on the holder, a refreshing flag and the page's load progress work together: a
 * long downward pull at the top sets the flag and reloads, and full progress clears the flag.
 */
package com.Talratra.Yao.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Holds a WebView and reloads it when pulled down at its top; the refresh
 * ends when the page has loaded.
 */
public class PullToRefreshWebView extends FrameLayout {
	private final WebView webView;
	private boolean pullToRefreshEnabled = true;
	private boolean refreshing;
	private float downY;

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.webView = new WebView(context);
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only full progress ends a refresh; until then further pulls are ignored.
				if (newProgress == 100) {
					refreshing = false;
				}
			}
		});
		addView(this.webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public WebView getRefreshableView() {
		return this.webView;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		this.pullToRefreshEnabled = enabled;
	}

	public boolean isRefreshing() {
		return this.refreshing;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The pull is measured from the ACTION_DOWN point to the ACTION_UP point, and moves in
		// between are not tracked. The threshold is 80 dp: at density 2 that is 160 px, so a 200
		// px drag refreshes and a 150 px drag does not.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& this.pullToRefreshEnabled && !this.refreshing
				&& this.webView.getScrollY() == 0
				&& event.getY() - this.downY > getResources().getDisplayMetrics().density * 80) {
			this.refreshing = true;
			this.webView.reload();
		}
		// Every event is still passed on to the children, whether or not it starts a refresh.
		return super.dispatchTouchEvent(event);
	}
}
