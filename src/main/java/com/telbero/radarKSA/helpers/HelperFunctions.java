package com.telbero.radarKSA.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared helpers: fonts, string preferences kept in one preference file, and the network check.
 */
public class HelperFunctions {
	private static final String PREFERENCES_NAME = "radar_preferences";

	/**
	 * Sets the named style ("bold", else normal) of the system typeface on every TextView under
	 * the view.
	 */
	public static void overrideFonts(Context context, View view, String style) {
		// A ViewGroup is only walked, never styled itself; the recursion reaches TextViews at any
		// depth, and Buttons change too, being TextViews.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				overrideFonts(context, group.getChildAt(i), style);
			}
		} else if (view instanceof TextView) {
			((TextView) view).setTypeface(Typeface.defaultFromStyle(
					"bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL));
		}
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void saveDataSharedPreference(Context context, String key, String value) {
		// commit writes synchronously, so a read right after, or the next launch, sees the value.
		preferences(context).edit().putString(key, value).commit();
	}

	/** Returns the stored value, or "" when the key holds none. */
	public static String loadDataSharedPreference(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	/**
	 * A key saved with "" counts as empty, the same as one never saved.
	 */
	public static boolean isSharedPreferenceEmpty(Context context, String key) {
		return loadDataSharedPreference(context, key).length() == 0;
	}

	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Counts only a network that is connected, not one still connecting.
		return info != null && info.isConnected();
	}
}
