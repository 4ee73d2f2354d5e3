/*
 * Left sliding menu with clean-cache, check-update and about entries. onCreateView wires the three
 * rows to this fragment's onClick and fixes the cache directory. onActivityCreated stores the host
 * as MainActivity, and onClick depends on both having run. Clean cache measures the directory
 * through HomeFragment and, if it is non-empty, opens a confirm dialog backed by
 * ClearCacheListener and CancelListener. Check update compares the installed version with
 * AppConfig.latestVersion, which UpdateListener fills in. Every click ends by calling showContent.
 */
package com.Talratra.Yao;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.Talratra.Yao.base.BaseFragment;
import com.Talratra.Yao.util.AppConfig;
import com.Talratra.Yao.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class MenuFragment extends BaseFragment {
	private File cacheDir;
	private View aboutView;
	private View cleanCacheView;
	private View checkUpdateView;
	MainActivity mainActivity;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This cast means the fragment can only be hosted by MainActivity.
		this.mainActivity = ((MainActivity) this.activity);
	}

	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.ll_clean_cache:
			MobclickAgent.onEvent(this.activity, "do_clean_cache_click");

			long cacheSize = 0L;
			try {
				cacheSize = this.mainActivity.getHomeFragment()
						.calculateCacheSize(this.cacheDir);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Sizes are whole megabytes, so 921600 bytes of cache reads as 0 and gets the no-cache
			// toast. The early return skips the showContent call at the end, so this branch makes
			// that call itself.
			if (cacheSize == 0L) {
				Toast.makeText(this.activity, "当前已经没有缓存", Toast.LENGTH_SHORT).show();
				this.slidingMenu.showContent();
				return;
			}
			new AlertDialog.Builder(this.activity).setTitle("清理缓存")
					.setMessage("缓存文件的大小为" + cacheSize + "M")
					.setPositiveButton("删除", new ClearCacheListener(this))
					.setNegativeButton("取消", new CancelListener(this)).create()
					.show();

			break;
		case R.id.ll_check_update:
			boolean isWifi = NetworkUtil.isWifi(this.activity);
			// The equality test runs first, so a null latestVersion fails it and then falls into
			// the null/empty check. Both cases report the app as up to date without contacting the
			// server.
			if (NetworkUtil.getVersionName(this.activity)
					.equals(AppConfig.latestVersion)) {
				Toast.makeText(this.activity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
			} else if (AppConfig.latestVersion == null || AppConfig.latestVersion.isEmpty())
				Toast.makeText(this.activity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
			else if (isWifi) {
				// Off wifi, an outdated version only records the click event and shows nothing.
				UmengUpdateAgent.update(this.activity);
			}
			MobclickAgent.onEvent(this.activity, "do_check_click");

			break;
		case R.id.ll_about:
			startActivity(new Intent(this.activity, AboutActivity.class));
			MobclickAgent.onEvent(this.activity, "do_about_click");
		}

		this.slidingMenu.showContent();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	protected View onCreateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.layout_left_menu,
				null);
		this.aboutView = view.findViewById(R.id.ll_about);
		this.checkUpdateView = view.findViewById(R.id.ll_check_update);
		this.cleanCacheView = view.findViewById(R.id.ll_clean_cache);
		this.aboutView.setOnClickListener(this);
		this.checkUpdateView.setOnClickListener(this);
		this.cleanCacheView.setOnClickListener(this);

		// The same Chromium cache directory that clearWebCache deletes; the files-dir webcache it
		// also deletes is not counted here.
		this.cacheDir = new File(this.activity.getCacheDir().getAbsolutePath()
				+ "/webviewCacheChromium");
		return view;
	}
}
