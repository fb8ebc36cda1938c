/*
 * Builds the about screen from its layout, bolds every text view in it, and sets the shared title
 * row the way sub-screens use it: app name, menu hidden, back shown.
 */
package com.telbero.radarKSA;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbero.radarKSA.helpers.HelperFunctions;

/**
 * About screen: the app's description, with the menu button hidden and back shown.
 */
public class AboutAppFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.about_app, container, false);
		HelperFunctions.overrideFonts(getActivity(), view, "bold");
		MainActivity.titleApp.setText(R.string.app_name);
		// The title row views are static on MainActivity, so these calls need that activity's
		// onCreate to have run first, or they throw NullPointerException.
		MainActivity.menuBtn.setVisibility(View.GONE);
		MainActivity.backbtn.setVisibility(View.VISIBLE);
		return view;
	}
}
