/*
 * Stand-in for the SlidingMenu library, which no registry serves: a small working replacement.
 * The menu (behind) lies under the content (above); when shown, the content slides right and
 * leaves only the behind offset of it visible. No dragging, shadow or fade is drawn.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int behindOffset;
	private boolean menuShowing;

	/** Child 0 holds the behind view, child 1 the above (content) view. */
	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		setMenuShowing(false);
	}

	/**
	 * These three are ignored here; the library draws a shadow, fade and touch dragging.
	 */
	public void setShadowWidth(int pixels) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setBehindOffset(int pixels) {
		behindOffset = pixels;
		((LayoutParams) behind.getLayoutParams()).rightMargin = pixels;
		requestLayout();
	}

	public void showMenu() {
		setMenuShowing(true);
	}

	public void toggle() {
		setMenuShowing(!menuShowing);
	}

	private void setMenuShowing(boolean showing) {
		menuShowing = showing;
		behind.setVisibility(showing ? View.VISIBLE : View.GONE);
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		above.setTranslationX(menuShowing ? right - left - behindOffset : 0);
	}
}
