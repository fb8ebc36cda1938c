package com.telbero.radarKSA;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

/** The side menu's list, and a click on one of its rows as a user makes it. */
final class MenuRows {
	static ListView list(MainActivity activity) {
		return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menuFrame)).getListView();
	}

	static void click(MainActivity activity, int position) {
		ListView list = list(activity);
		// Position doubles as row id; the idle afterwards runs posted work so the chosen screen is
		// in place.
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
