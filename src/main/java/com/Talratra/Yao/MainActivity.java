/*
 * Hosts a sliding menu (MenuFragment, tag "Menu") behind a content frame (HomeFragment, tag
 * "Home"). onCreate builds the layout, stores the screen size in AppConfig and starts an update
 * check on wifi. It then adds both fragments and registers NetworkReceiver for connectivity
 * changes, which onDestroy unregisters. The back key first walks WebView history, then needs a
 * second press within five seconds to fall through. Fragments and listeners call back in for the
 * title bar, the home fragment and the network alert.
 */
package com.Talratra.Yao;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Talratra.Yao.util.AppConfig;
import com.Talratra.Yao.util.NetworkUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends SlidingFragmentActivity {

	private HomeFragment homeFragment;
	private MenuFragment menuFragment;

	private RelativeLayout titleBar;
	private TextView titleView;
	/**
	 * Built at field init; registered in onCreate and unregistered in onDestroy, and those two
	 * calls must stay paired because unregistering a receiver that was never registered throws.
	 */
	private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
	/**
	 * 按两次退出，用来记录上次连击时间
	 */
	private long lastBackTime = 0;

	/**
	 * 显示网络提示框
	 */
	final void showNetworkAlert() {
		// Rechecks connectivity itself, so nothing is shown if a network is available by the time
		// this runs.
		if (!NetworkUtil.isNetworkConnected(this)) {
			new AlertDialog.Builder(this).setTitle("警告")
					.setMessage("当前网络是不可用的,请检查网络设置")
					.setPositiveButton("确定", new DismissListener(this)).create()
					.show();
		}
	}

	public View getTitleBar() {
		return this.titleBar;
	}

	public HomeFragment getHomeFragment() {
		// Looks the fragment up by tag on every call and overwrites the field, so after the
		// activity is recreated callers get the attached instance.
		this.homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("Home");
		return this.homeFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.content_frame);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		MobclickAgent.openActivityDurationTrack(false);
		AnalyticsConfig.enableEncrypt(true);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Stored in static AppConfig fields so other code can read the screen size without a
		// context.
		AppConfig.screenWidth = displayMetrics.widthPixels;
		AppConfig.screenHeight = displayMetrics.heightPixels;

		titleView = findViewById(R.id.tv_title);
		titleBar = findViewById(R.id.rl_titleBar);

		// Update checks start only on wifi; on other networks this never sets
		// AppConfig.latestVersion, and MenuFragment then treats the app as current.
		if (NetworkUtil.isWifi(getApplicationContext())) {
			UmengUpdateAgent.update(this);
			UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
		}

		SlidingMenu menu = getSlidingMenu();
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		getSlidingMenu().setTouchModeAbove(2);

		menuFragment = new MenuFragment();
		homeFragment = new HomeFragment();

		// Commits are asynchronous, so findFragmentByTag("Home") can return null until the
		// transaction has executed.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, this.menuFragment, "Menu")
				.commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, this.homeFragment, "Home")
				.commit();

		menu.setMode(1);
		registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(networkReceiver);
		MobclickAgent.onKillProcess(this);
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		// Uses the field directly, which holds whatever instance was set last, either in onCreate
		// or by getHomeFragment.
		WebView webView = this.homeFragment.getWebView();
		// lastBackTime starts at 0, so the first back press with no history always shows the
		// toast. For example, a press at t=10000 ms shows the toast, a press at t=13000 ms is
		// within 5000 ms and goes to super.onKeyUp, and a press at t=16000 ms would show the toast
		// again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack();
			isHandled = true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (System.currentTimeMillis() - this.lastBackTime > 5000L)) {
			Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT)
					.show();
			this.lastBackTime = System.currentTimeMillis();
		} else {
			// Also reached by every non-back key, which the superclass handles.
			isHandled = super.onKeyUp(keyCode, event);
		}
		return isHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking must stay paired between onResume and onPause for the analytics session to
		// close.
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void showLeftMenu(View view) {
		getSlidingMenu().toggle();
		MobclickAgent.onEvent(this, "do_menu_click");
	}

}
