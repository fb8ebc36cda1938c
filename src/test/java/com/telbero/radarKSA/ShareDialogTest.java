/*
 * Robolectric tests of the share dialog opened by menu row 2 and of the sign-in session's posting
 * path. Each test starts signed out unless it opens a session before start; the activity then
 * makes or reuses the active session. The tests cover the email and SMS intents, closing when
 * nothing handles them, posting through the share button with an open, closed or offline session,
 * posting fired by the session opening, and the reset of trip figures when the menu is built.
 */
package com.telbero.radarKSA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.Session;
import com.telbero.radarKSA.helpers.HelperFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
	private final MyRadar app = (MyRadar) RuntimeEnvironment.getApplication();
	private MainActivity activity;

	@Before
	public void signedOut() {
		// The active session is static, so without this reset a session from one test would carry
		// into the next.
		Session.setActiveSession(null);
	}

	/**
	 * The activity is not a field, because some tests must set the session or preferences before
	 * it is created.
	 */
	private MainActivity start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	private Dialog openShareDialog() {
		MenuRows.click(activity, 2);
		// Row 2 shows a dialog rather than a fragment, so the newest dialog Robolectric tracked is
		// the one returned.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void emailAndSmsStartTheirIntentsAndClose() {
		start();
		Dialog dialog = openShareDialog();
		assertTrue(dialog.isShowing());
		assertEquals("SHARE", ((TextView) dialog.findViewById(R.id.alertMessagetxt)).getText().toString());
		// When signed out, both the share button and the login button are hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.ShareFaceBtn).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.authButton).getVisibility());

		dialog.findViewById(R.id.email).performClick();
		assertFalse(dialog.isShowing());
		// Email sends the send intent wrapped in a chooser; the inner intent comes back from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Partager", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertEquals("Support", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("http://bit.ly/radarKSA"));

		dialog = openShareDialog();
		dialog.findViewById(R.id.sms).performClick();
		assertFalse(dialog.isShowing());
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// SMS starts a VIEW intent on the bare sms: scheme, with the text in the sms_body extra.
		assertEquals("sms:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://bit.ly/radarKSA"));
	}

	@Test
	public void dialogClosesWhenNothingHandlesTheIntent() {
		start();
		// With activity checking on, an intent nothing resolves throws ActivityNotFoundException;
		// the dialog must still close and nothing is recorded as started.
		shadowOf(app).checkActivities(true);
		for (int button : new int[] { R.id.email, R.id.sms }) {
			Dialog dialog = openShareDialog();
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void facebookButtonPostsOnlineWithAnOpenSession() {
		Session session = new Session();
		Session.setActiveSession(session);
		// The session is opened before start so the activity takes it as the active one and shows
		// the share button.
		session.open(Arrays.asList("publish_actions"));
		start();

		Dialog dialog = openShareDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ShareFaceBtn).getVisibility());
		dialog.findViewById(R.id.ShareFaceBtn).performClick();
		assertEquals("Share success", ShadowToast.getTextOfLatestToast());
		// A direct post leaves the pending-publish flag false.
		assertFalse(app.isAccessPublishFace());

		session.close();
		dialog = openShareDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ShareFaceBtn).getVisibility());
		dialog.findViewById(R.id.ShareFaceBtn).performClick();
		// The button stays visible after closing, but posting now reports the session error as a
		// toast.
		assertEquals("The session is not open", ShadowToast.getTextOfLatestToast());

		ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(null);
		dialog.findViewById(R.id.ShareFaceBtn).performClick();
		// Offline, the click adds no toast: the count stays at the two from the success and the
		// error, so no post is tried.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void sessionReachingOpenedPostsByItself() {
		start();
		assertEquals(0, ShadowToast.shownToastCount());
		// With the flag set, the status callback posts on its own when the activity's session
		// reaches OPENED, then clears the flag.
		app.setAccessPublishFace(true);
		Session.getActiveSession().open(Arrays.asList("publish_actions"));
		assertEquals("Share success", ShadowToast.getTextOfLatestToast());
		assertFalse(app.isAccessPublishFace());
	}

	@Test
	public void storedTripFiguresResetWhenMenuIsMade() {
		HelperFunctions.saveDataSharedPreference(app, "speed_max", "88");
		HelperFunctions.saveDataSharedPreference(app, "stop_time", "12");
		HelperFunctions.saveDataSharedPreference(app, "stop_time_second", "7");
		start();
		// Trip figures saved before start are reset to "0" while the menu is built, and
		// distance_state stays empty.
		assertEquals("0", HelperFunctions.loadDataSharedPreference(app, "speed_max"));
		assertEquals("0", HelperFunctions.loadDataSharedPreference(app, "stop_time"));
		assertEquals("0", HelperFunctions.loadDataSharedPreference(app, "stop_time_second"));
		assertTrue(HelperFunctions.isSharedPreferenceEmpty(app, "distance_state"));

		assertFalse(app.isAccessPublishFace());
		// The share-state button sets the pending-publish flag, so a later session opening will
		// post.
		activity.findViewById(R.id.shareStateBtn).performClick();
		assertTrue(app.isAccessPublishFace());
	}
}
