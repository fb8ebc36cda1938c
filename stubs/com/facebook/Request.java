/*
 * Stand-in for the Facebook SDK's Graph request (plain stand-in for a posting service): posts go to
 * an in-memory feed. With an open session the message is stored and its new id answered; otherwise
 * the answer is an error that says why.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {
	private static final List<String> feed = new ArrayList<String>();

	private final Session session;
	private final Bundle parameters;
	final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.session = session;
		this.parameters = parameters;
		this.callback = callback;
	}

	/**
	 * Answers from memory; the real SDK sends the request over the network.
	 */
	Response executeAndWait() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError("The session is not open"));
		}
		feed.add(parameters.getString("message"));
		try {
			return new Response(new GraphObject(new JSONObject().put("id", String.valueOf(feed.size()))), null);
		} catch (JSONException e) {
			return new Response(null, new FacebookRequestError(e.getMessage()));
		}
	}
}
