package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's activity: the menu's layout and the
 * content's layout go into one SlidingMenu, which becomes the window's content.
 */
public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (this.slidingMenu == null) {
			this.slidingMenu = new SlidingMenu(this);
		}
		return this.slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setBehind(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	/**
	 * Nothing checks that setBehindContentView was called; the library throws
	 * IllegalStateException after onCreate without both views.
	 */
	@Override
	public void setContentView(int layoutResID) {
		getSlidingMenu().setAbove(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
		super.setContentView(getSlidingMenu());
	}
}
