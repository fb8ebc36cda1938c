/* Stand-in for the Facebook SDK's session states (plain stand-in for a sign-in service). */
package com.facebook;

public enum SessionState {
	/**
	 * Lacks the SDK's OPENING and CREATED_TOKEN_LOADED states.
	 */
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return this == CLOSED || this == CLOSED_LOGIN_FAILED;
	}
}
