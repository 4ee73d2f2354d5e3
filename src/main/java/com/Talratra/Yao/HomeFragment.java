/*
 * Hosts the pull-to-refresh WebView that shows the home page and manages its on-disk web cache.
 * onCreateView inflates the layout and pulls out the WebView and loading overlay.
 * onActivityCreated then configures and loads the page, so it depends on those views already being
 * set. HomeWebViewClient reads pullRefreshView, pageLoaded and loadingView directly. MenuFragment
 * uses calculateCacheSize and clearWebCache.
 */
package com.Talratra.Yao;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Talratra.Yao.base.BaseFragment;
import com.Talratra.Yao.helper.PullToRefreshWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class HomeFragment extends BaseFragment {

	private WebView webView;
	/**
	 * Created at field init with a reference back to this fragment; it is only attached to the
	 * WebView in onActivityCreated.
	 */
	private WebViewClient webViewClient = new HomeWebViewClient(this);

	PullToRefreshWebView pullRefreshView;
	boolean pageLoaded;
	View loadingView;

	/**
	 * Total size of the files under the given directory in megabytes, 0 on failure.
	 */
	public long calculateCacheSize(File file) {
		// Integer division by 1048576 bytes truncates, so 1.5 MB reports 1 and anything under 1
		// MB, e.g. 921600 bytes, reports 0.
		return calculateFileSize(file) / 1048576;
	}

	/**
	 * Sums file lengths recursively; each nested call catches its own exceptions, so a failing
	 * subdirectory contributes 0 while its siblings are still counted.
	 */
	private long calculateFileSize(File file) {
		long size = 0;
		try {
			File[] files = file.listFiles();

			for (int pos = 0; pos < files.length; pos++) {
				if (files[pos].isDirectory()) {
					size += calculateFileSize(files[pos]);
				} else {
					size += files[pos].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as listFiles returning null for a non-directory, discards the
			// partial sum at this level rather than returning it.
			size = 0;
		}

		return size;
	}

	@Override
	protected View onCreateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.home_frag, null);
		pullRefreshView = view.findViewById(R.id.pull_refresh_webview);
		webView = this.pullRefreshView.getRefreshableView();
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());

		loadingView = view.findViewById(R.id.ll_loading);

		return view;
	}

	public void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File[] files = fileOrDirectory.listFiles();
				for (int pos = 0; pos < files.length; pos++) {
					deleteRecursive(files[pos]);
				}
			}
			// A directory can only be deleted once empty, so its children are removed first and
			// the directory itself last.
			fileOrDirectory.delete();
		} else {
			Log.e("HomeFragment",
					"delete file no exists " + fileOrDirectory.getAbsolutePath());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The same path that clearWebCache deletes; the database and app cache share it.
		String cacheDirPath = activity.getFilesDir().getAbsolutePath() + "/webcache";
		Log.i("HomeFragment", "cacheDirPath=" + cacheDirPath);
		webView.getSettings().setDatabasePath(cacheDirPath);
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAppCacheEnabled(true);

		webView.setWebViewClient(webViewClient);

		// Runs only after settings and the client are in place, so the first page load already
		// uses them.
		webView.loadUrl("http://m.portal.example/");

	}

	public WebView getWebView() {
		return this.webView;
	}

	/**
	 * Database deletion failures are caught and printed so the directory cleanup below still runs;
	 * each directory is deleted only if it exists.
	 */
	public void clearWebCache() {
		try {
			this.activity.deleteDatabase("webview.db");
			this.activity.deleteDatabase("webviewCookiesChromium.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		File cacheDir = new File(this.activity.getFilesDir().getAbsolutePath()
				+ "/webcache");
		File chromiumCacheDir = new File(this.activity.getCacheDir().getAbsolutePath()
				+ "/webviewCacheChromium");
		if (chromiumCacheDir.exists())
			deleteRecursive(chromiumCacheDir);
		if (cacheDir.exists()) {
			deleteRecursive(cacheDir);
		}
	}
}
