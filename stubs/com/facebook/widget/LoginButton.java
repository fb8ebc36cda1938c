/*
 * Stand-in for the Facebook SDK's login button (plain stand-in for a sign-in service): a plain
 * Button; no login runs here, so the fragment and permissions it is given go nowhere.
 */
package com.facebook.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.List;

public class LoginButton extends Button {
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignored here, unlike the SDK.
	 */
	public void setFragment(Fragment fragment) {
	}

	public void setPublishPermissions(List<String> permissions) {
	}
}
