/*
 * Robolectric tests that drive the splash, main and about screens through clicks, touches, key
 * presses, broadcasts and WebViewClient callbacks, then check views, toasts, dialogs, started
 * intents and AppConfig. setUp builds a fresh MainActivity and takes its home WebView for each
 * test. Helpers fake the active network and run the main looper, so posted work completes before
 * the asserts. AppConfig.latestVersion and the umeng.update.version property are static process
 * state, so setUp and tearDown reset them.
 */
package com.Talratra.Yao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.http.SslError;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Talratra.Yao.util.AppConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String HOME = "http://m.portal.example/";
	private MainActivity main;
	private WebView webView;

	@Before
	public void setUp() {
		// Static state survives from earlier tests, so it is cleared before the activity is built.
		AppConfig.latestVersion = null;
		this.main = Robolectric.buildActivity(MainActivity.class).setup().get();
		this.webView = this.main.getHomeFragment().getWebView();
	}

	@After
	public void tearDown() {
		// Without the property, the update stub gives no answer in later tests.
		System.clearProperty("umeng.update.version");
	}

	private static void idle(int seconds) {
		// Runs the main-looper tasks that fall due within the given time; idle(0) runs only those
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static NetworkInfo network(int type, String name, DetailedState state) {
		// isConnected is true only for CONNECTED. The type name is set by reflection because
		// newInstance takes no name.
		NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true, state == DetailedState.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	private void setNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) this.main.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(info);
	}

	private void sendNetworkChange(NetworkInfo info) {
		// Sent as the connectivity broadcast with the info under the networkInfo extra; idle(0)
		// then lets the receiver run.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkInfo", info));
		idle(0);
	}

	private void click(int id) {
		this.main.findViewById(id).performClick();
		idle(0);
	}

	private boolean menuShowing() {
		// isShown needs the view and every ancestor to be visible, so a hidden menu container
		// reads as closed.
		return this.main.findViewById(R.id.menu_frame).isShown();
	}

	private void pull(float fromY, float toY) {
		// DOWN and UP share one timestamp, so only their Y distance matters. A pull from 0 to 1000
		// exceeds the 80 dp threshold at any density below 12.5.
		long now = SystemClock.uptimeMillis();
		View view = this.main.findViewById(R.id.pull_refresh_webview);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	private void pressBack() {
		this.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void splashOpensMainActivity() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds covers the 2000 ms splash delay.
		idle(3);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homePageLoadsAndFollowsItsClient() {
		assertTrue(this.main.getSupportFragmentManager().findFragmentByTag("Menu").isAdded());
		assertEquals(HOME, shadowOf(this.webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(this.webView).getWebViewClient();
		View loading = this.main.findViewById(R.id.ll_loading);

		// A page other than HOME hides the title bar, shows the loading view and blocks pulling,
		// so the full pull below reloads nothing.
		client.onPageStarted(this.webView, "http://m.portal.example/news", null);
		assertEquals(View.GONE, this.main.getTitleBar().getVisibility());
		assertEquals(View.VISIBLE, loading.getVisibility());
		pull(0, 1000);
		assertEquals(0, shadowOf(this.webView).getReloadInvocations());

		// Returning to HOME brings the title bar back, and finishing the page hides the loading
		// view.
		client.onPageStarted(this.webView, HOME, null);
		assertEquals(View.VISIBLE, this.main.getTitleBar().getVisibility());
		client.onPageFinished(this.webView, HOME);
		assertEquals(View.GONE, loading.getVisibility());

		// Returning true means the client loaded the URL itself in this same WebView.
		assertTrue(client.shouldOverrideUrlLoading(this.webView, "http://m.portal.example/a"));
		assertEquals("http://m.portal.example/a", shadowOf(this.webView).getLastLoadedUrl());

		final boolean[] cancelled = { false };
		// Only cancel is overridden; the check passes when the client cancels on an SSL error,
		// here with a null error.
		client.onReceivedSslError(this.webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void pullAtTheTopRefreshesWhileEnabled() {
		WebViewClient client = shadowOf(this.webView).getWebViewClient();
		// HOME keeps pulling enabled, so the first pull at scroll 0 reloads once.
		client.onPageStarted(this.webView, HOME, null);
		pull(0, 1000);
		assertEquals(1, shadowOf(this.webView).getReloadInvocations());
		// A page start during a refresh leaves the loading view hidden.
		client.onPageStarted(this.webView, HOME, null);
		assertEquals(View.GONE, this.main.findViewById(R.id.ll_loading).getVisibility());
		// Progress 100 ends the refresh, so the next pull is rejected only because the page is
		// scrolled to 50.
		shadowOf(this.webView).getWebChromeClient().onProgressChanged(this.webView, 100);

		this.webView.scrollTo(0, 50);
		pull(0, 1000);
		assertEquals(1, shadowOf(this.webView).getReloadInvocations());
	}

	@Test
	public void titleButtonTogglesTheMenu() {
		// The menu button is taken to be the title bar's first child.
		View button = ((ViewGroup) this.main.getTitleBar()).getChildAt(0);
		assertFalse(menuShowing());
		button.performClick();
		assertTrue(menuShowing());
		button.performClick();
		assertFalse(menuShowing());
	}

	@Test
	public void cleanCacheOffersTheCacheForDeletion() throws Exception {
		click(R.id.ll_clean_cache);
		// With no cache folders yet, a toast says there is no cache.
		assertEquals("当前已经没有缓存", ShadowToast.getTextOfLatestToast());

		File cache = new File(this.main.getCacheDir(), "webviewCacheChromium");
		File webcache = new File(this.main.getFilesDir(), "webcache");
		new File(cache, "sub").mkdirs();
		webcache.mkdirs();
		// This puts 3 × 1048576 = 3145728 bytes in a nested file, and the dialog reports 3M, so
		// the size includes subfolders.
		new RandomAccessFile(new File(cache, "sub/data"), "rw").setLength(3 * 1048576);
		click(R.id.ll_clean_cache);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("缓存文件的大小为3M", shadowOf(dialog).getMessage());
		// The negative button dismisses the dialog and keeps the files.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertTrue(cache.exists());

		click(R.id.ll_clean_cache);
		// The positive button deletes both the Chromium cache folder and webcache, then toasts
		// success.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(cache.exists());
		assertFalse(webcache.exists());
		assertEquals("删除缓存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkUpdateAsksAgainOnlyForANewerVersionOnWifi() {
		// The update stub will answer 2.0 to any update request.
		System.setProperty("umeng.update.version", "2.0");
		// Without Wi-Fi, latestVersion null and then 1.0 both give the already-newest toast; the
		// reset makes the second check meaningful.
		click(R.id.ll_check_update);
		assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
		AppConfig.latestVersion = "1.0";
		ShadowToast.reset();
		click(R.id.ll_check_update);
		assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

		AppConfig.latestVersion = "1.5";
		// Without Wi-Fi, the click leaves 1.5 in place, so no answer reached AppConfig.
		click(R.id.ll_check_update);
		assertEquals("1.5", AppConfig.latestVersion);

		setNetwork(network(ConnectivityManager.TYPE_WIFI, "WIFI", DetailedState.CONNECTED));
		// On Wi-Fi, starting a fresh MainActivity fetches 2.0, and a later click with 1.5 set
		// fetches it again.
		this.main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
		assertEquals("2.0", AppConfig.latestVersion);
		AppConfig.latestVersion = "1.5";
		click(R.id.ll_check_update);
		assertEquals("2.0", AppConfig.latestVersion);
	}

	@Test
	public void aboutOpensAndItsBackViewClosesIt() {
		// Opens the menu first, so the test can see the About click close it.
		this.main.showLeftMenu(null);
		click(R.id.ll_about);
		assertFalse(menuShowing());
		Intent intent = shadowOf(this.main).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		about.findViewById(R.id.btn_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void backGoesBackThenNeedsTwoPressesWithinFiveSeconds() {
		// While the WebView can go back, Back only goes back and shows no toast.
		shadowOf(this.webView).setCanGoBack(true);
		pressBack();
		assertEquals(1, shadowOf(this.webView).getGoBackInvocations());
		assertNull(ShadowToast.getLatestToast());

		shadowOf(this.webView).setCanGoBack(false);
		// At the first page, the first Back shows a toast and keeps the activity; an immediate
		// second Back finishes it.
		pressBack();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(this.main.isFinishing());
		pressBack();
		assertTrue(this.main.isFinishing());
	}

	@Test
	public void networkChangeIsToldOrWarned() {
		sendNetworkChange(network(ConnectivityManager.TYPE_WIFI, "WIFI", DetailedState.CONNECTED));
		assertEquals("当前网络情况为wifi", ShadowToast.getTextOfLatestToast());
		sendNetworkChange(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", DetailedState.CONNECTED));
		assertEquals("当前为移动网络环境，已切换至省流量模式", ShadowToast.getTextOfLatestToast());

		// No active network plus a DISCONNECTED broadcast brings up a warning dialog instead of a
		// toast.
		setNetwork(null);
		sendNetworkChange(network(ConnectivityManager.TYPE_WIFI, "WIFI", DetailedState.DISCONNECTED));
		assertEquals("警告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
