/*
 * Robolectric tests of the launcher screen. Each test gets a freshly set-up MainActivity and
 * checks the four menu rows, the home map, the title row buttons, and the fragment that each menu
 * click puts in the content frame. Row clicks go through MenuRows, which idles the main looper so
 * queued fragment work finishes before the assertions run.
 */
package com.telbero.radarKSA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes one instance per test, so this initializer gives every test its own activity,
	 * and the static title row views then point into that activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private void clickRow(int position) {
		MenuRows.click(activity, position);
	}

	private Object content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame_content);
	}

	private boolean menuShown() {
		// isShown checks every ancestor as well, so this turns false when any container above the
		// menu frame is hidden.
		return activity.findViewById(R.id.menuFrame).isShown();
	}

	@Test
	public void launchShowsMenuRowsOverHome() {
		assertTrue(menuShown());
		ListView list = MenuRows.list(activity);
		String[] titles = { "Home", "Settings", "Share", "About Radar" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString());
		}
		assertTrue(activity.findViewById(R.id.shareStateBtn).isShown());
		assertTrue(content() instanceof MainFragment);
		assertTrue(activity.findViewById(R.id.map).isShown());
		assertEquals("Radar", MainActivity.titleApp.getText().toString());
	}

	@Test
	public void menuButtonTogglesMenuAndBackReturns() {
		// The first click hides the menu and the second shows it again, which confirms the menu
		// starts open at launch.
		MainActivity.menuBtn.performClick();
		assertFalse(menuShown());
		MainActivity.menuBtn.performClick();
		assertTrue(menuShown());

		clickRow(1);
		assertTrue(content() instanceof SettingsFragment);
		assertEquals(View.GONE, MainActivity.menuBtn.getVisibility());
		MainActivity.backbtn.performClick();
		// Idling lets the back-stack pop finish and MainFragment rebuild its view, and that
		// rebuild is what sets menu visible and back gone again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof MainFragment);
		assertEquals(View.VISIBLE, MainActivity.menuBtn.getVisibility());
		assertEquals(View.GONE, MainActivity.backbtn.getVisibility());
	}

	@Test
	public void homeRowOpensMapAndClosesMenu() {
		clickRow(0);
		assertTrue(content() instanceof MainFragment);
		assertFalse(menuShown());
		assertTrue(activity.findViewById(R.id.map).isShown());
	}

	@Test
	public void aboutRowOpensAbout() {
		clickRow(3);
		assertTrue(content() instanceof AboutAppFragment);
		assertFalse(menuShown());
		assertEquals(View.GONE, MainActivity.menuBtn.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.backbtn.getVisibility());
		// Child 0 of the about layout's root is taken to be the text view that holds about_text.
		assertEquals(activity.getString(R.string.about_text),
				((TextView) ((ViewGroup) ((AboutAppFragment) content()).getView()).getChildAt(0)).getText().toString());
	}
}
