/*
 * Runs the app once from the splash screen on a faked Wi-Fi connection and prints the title, the
 * loaded page, the menu labels and the newest version found.
 */
package com.Talratra.Yao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.Talratra.Yao.util.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app's start on its host: mvn -q test -Dtest=Start (not a test). */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Set before the looper idles, so MainActivity starts with Wi-Fi active.
		shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Three seconds passes the 2000 ms splash delay, so the splash starts its next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		// Runs work posted during start, such as an update answer, before printing.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("title: " + ((TextView) main.findViewById(R.id.tv_title)).getText());
		System.out.println("page: " + shadowOf(main.getHomeFragment().getWebView()).getLastLoadedUrl());
		for (int id : new int[] { R.id.ll_clean_cache, R.id.ll_check_update, R.id.ll_about }) {
			System.out.println("menu: " + ((TextView) main.findViewById(id)).getText());
		}
		// With no umeng.update.version property the update stub never answers, so nothing here
		// sets this value.
		System.out.println("latest version: " + AppConfig.latestVersion);
	}
}
