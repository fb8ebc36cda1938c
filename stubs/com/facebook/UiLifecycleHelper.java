/*
 * Stand-in for the Facebook SDK's lifecycle helper (plain stand-in for a sign-in service): it makes
 * a session active when there is none, and hands it the status callback while the screen is resumed.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session());
		}
	}

	public void onResume() {
		Session.getActiveSession().addCallback(callback);
	}

	public void onPause() {
		Session.getActiveSession().removeCallback(callback);
	}

	public void onDestroy() {
	}

	/**
	 * Saves nothing, unlike the SDK, which stores the session.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}
}
