/*
 * Stand-in for the Facebook SDK's request task (plain stand-in for a posting service): the
 * in-memory feed needs no network thread, so the request runs and answers its callback at once.
 */
package com.facebook;

public class RequestAsyncTask {
	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	/**
	 * Calls back at once, unlike the SDK's background task.
	 */
	public void execute() {
		request.callback.onCompleted(request.executeAndWait());
	}
}
