/*
 * Base for fragments hosted by a sliding-menu activity. On attach it keeps the host activity and
 * its SlidingMenu for subclasses, and it routes view creation to a one-argument method that
 * subclasses supply.
 */
package com.Talratra.Yao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	public Activity activity;
	protected SlidingMenu slidingMenu;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The host must be a SlidingFragmentActivity, or this cast throws ClassCastException.
		this.slidingMenu = ((SlidingFragmentActivity) activity).getSlidingMenu();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return onCreateView(inflater);
	}

	protected abstract View onCreateView(LayoutInflater inflater);

	public void onClick(View view) {
	}
}
