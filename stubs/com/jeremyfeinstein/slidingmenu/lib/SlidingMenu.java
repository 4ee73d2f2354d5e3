package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library: holds the menu (behind) and the
 * content (above); while the menu is open the content moves aside, leaving
 * the behind offset of it in sight, with the shadow at its edge. The menu
 * opens and closes whole: there is no dragging and no fading.
 */
public class SlidingMenu extends FrameLayout {
	private View behind;
	private View above;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setBehind(View view) {
		this.behind = view;
		this.behind.setVisibility(INVISIBLE);
		addView(view, 0);
	}

	public void setAbove(View view) {
		this.above = view;
		addView(view);
	}

	public void setBehindOffsetRes(int resId) {
		this.behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowWidthRes(int resId) {
		this.shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		this.shadow = getResources().getDrawable(resId);
	}

	public void setFadeDegree(float degree) {
	}

	/**
	 * Ignored; the library uses this to choose which touches on the content open the menu.
	 */
	public void setTouchModeAbove(int mode) {
	}

	/**
	 * Ignored; the menu always sits on the left, whereas the library's setMode picks left, right
	 * or both.
	 */
	public void setMode(int mode) {
	}

	public void toggle() {
		if (this.behind.getVisibility() == VISIBLE) {
			showContent();
		} else {
			this.behind.setVisibility(VISIBLE);
			this.above.setTranslationX(Math.max(0, getWidth() - this.behindOffset));
			invalidate();
		}
	}

	public void showContent() {
		this.behind.setVisibility(INVISIBLE);
		this.above.setTranslationX(0);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.shadow != null && this.behind.getVisibility() == VISIBLE) {
			int left = (int) this.above.getX();
			this.shadow.setBounds(left - this.shadowWidth, 0, left, getHeight());
			this.shadow.draw(canvas);
		}
	}
}
