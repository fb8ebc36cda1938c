/*
 * Stand-in for the SlidingMenu library's activity base, which no registry serves: the activity's
 * window holds a SlidingMenu, with the behind view set by setBehindContentView and the content set
 * by setContentView above it.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Unlike the library, nothing throws if setBehindContentView is never called.
 */
public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	public void setBehindContentView(int layoutResID) {
		getLayoutInflater().inflate(layoutResID, (ViewGroup) slidingMenu.getChildAt(0));
	}

	@Override
	public void setContentView(int layoutResID) {
		getLayoutInflater().inflate(layoutResID, (ViewGroup) slidingMenu.getChildAt(1));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
