/*
 * Robolectric tests of the settings screen reached through menu row 1: toggles, the speed limit
 * bar, the theme choice, persistence across a restart, the initial display from MyRadar, and the
 * interstitial request on resume. Saved values are read straight from the preference file, so
 * saving is checked separately from the in-memory fields.
 */
package com.telbero.radarKSA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.telbero.radarKSA.helpers.HelperFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
	/**
	 * This is the same MyRadar the activity uses, so setters called before openSettings show up on
	 * the screen.
	 */
	private final MyRadar app = (MyRadar) RuntimeEnvironment.getApplication();
	/**
	 * The controller is kept so tests can later drive pause, resume and destroy on the same
	 * activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private void openSettings() {
		MenuRows.click(activity, 1);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private String saved(String key) {
		return HelperFunctions.loadDataSharedPreference(app, key);
	}

	@Test
	public void togglesFlipAndSaveAtOnce() {
		openSettings();
		assertEquals("Settings", MainActivity.titleApp.getText().toString());
		assertEquals(View.GONE, MainActivity.menuBtn.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.backbtn.getVisibility());
		assertEquals("Km / h", text(R.id.unitytxt));
		assertEquals("Off", text(R.id.speedBartxt));

		// Buttons and keys pair up by index; each button's first click must save "1" and its
		// second "0" under the matching key.
		int[] buttons = { R.id.mapTypeBtn, R.id.unitySysBtn, R.id.speedCamOnOffBtn, R.id.speedLimitOnOffbtn };
		String[] keys = { "map_type", "unity_system", "speedcam_on_off", "speedlimit_on_off" };
		for (int i = 0; i < buttons.length; i++) {
			assertFalse(view(buttons[i]).isSelected());
			view(buttons[i]).performClick();
			assertTrue(view(buttons[i]).isSelected());
			assertEquals("1", saved(keys[i]));
		}
		assertEquals("MpH", text(R.id.unitytxt));
		// Sound has no button in this list, yet it follows the passes: 1 after the first round of
		// clicks, 0 after the second.
		assertEquals(1, app.getSoundOnOff());

		for (int i = 0; i < buttons.length; i++) {
			view(buttons[i]).performClick();
			assertFalse(view(buttons[i]).isSelected());
			assertEquals("0", saved(keys[i]));
		}
		assertEquals("Km / h", text(R.id.unitytxt));
		assertEquals(0, app.getSoundOnOff());
		// After two clicks the saved map type is "0", and the map is HYBRID rather than NORMAL, so
		// value 0 maps to the hybrid type on MainFragment's static map.
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, MainFragment.map.getMapType());
	}

	@Test
	public void speedLimitBarSnapsToStepsOfFiveFrom55() {
		openSettings();
		SeekBar bar = (SeekBar) view(R.id.speedLimitSeek);
		// Progress 23 snaps down to 20, a multiple of five, and the limit shown and saved is 55 +
		// 20 = 75.
		bar.setProgress(23);
		assertEquals(20, bar.getProgress());
		assertEquals("75", text(R.id.speedBartxt));
		assertEquals("75", saved("speed_limit"));

		// Progress 0 means off: the text reads "Off", while the stored limit returns to 55 and
		// "55" is saved.
		bar.setProgress(0);
		assertEquals("Off", text(R.id.speedBartxt));
		assertEquals(55, app.getSpeedLimit());
		assertEquals("55", saved("speed_limit"));
	}

	@Test
	public void themeButtonsActAsOneChoice() {
		openSettings();
		int[] themes = { R.id.theme1btn, R.id.theme2btn, R.id.nightModeBtn, R.id.img1btn, R.id.img2btn };
		// One click deselects the other four buttons, so the five act like a radio group.
		view(R.id.theme2btn).performClick();
		for (int theme : themes) {
			assertEquals(theme == R.id.theme2btn, view(theme).isSelected());
		}
		assertEquals(activity.getResources().getColor(R.color.red_flat),
				((ColorDrawable) MainActivity.rMainlayout.getBackground()).getColor());
		assertEquals("2", saved("theme_app"));

		view(R.id.img1btn).performClick();
		assertFalse(view(R.id.theme2btn).isSelected());
		// Across these tests theme2btn saves 2, nightModeBtn 3, img1btn 4 and img2btn 5.
		assertEquals("4", saved("theme_app"));

		Drawable chosen = MainActivity.rMainlayout.getBackground();
		// With the theme key emptied, clicking the already chosen img1btn keeps the same
		// background drawable and leaves the key empty.
		HelperFunctions.saveDataSharedPreference(app, "theme_app", "");
		view(R.id.img1btn).performClick();
		assertSame(chosen, MainActivity.rMainlayout.getBackground());
		assertEquals("", saved("theme_app"));
	}

	@Test
	public void settingsSurviveARestart() {
		openSettings();
		view(R.id.unitySysBtn).performClick();
		view(R.id.speedCamOnOffBtn).performClick();
		view(R.id.nightModeBtn).performClick();
		// Destroying the activity first proves the clicks saved the values rather than leaving
		// them only on the screen.
		controller.pause().stop().destroy();

		MyRadar restarted = new MyRadar();
		// Application.attach is hidden, so reflection attaches the new MyRadar to the running
		// app's base context; onCreate then reloads from that same preference file.
		ReflectionHelpers.callInstanceMethod(restarted, "attach", ClassParameter.from(Context.class, app.getBaseContext()));
		restarted.onCreate();
		assertEquals(1, restarted.getUnitSystem());
		assertEquals(1, restarted.getSpeedCamOnOff());
		// Night mode reads back as 3, while the untouched map type and speed limit fall back to
		// their defaults, 0 and 55.
		assertEquals(3, restarted.getThemeStyle());
		assertEquals(0, restarted.getMapType());
		assertEquals(55, restarted.getSpeedLimit());
	}

	@Test
	public void settingsShowStoredValues() {
		app.setUnitSystem(1);
		app.setSpeedLimit(80);
		app.setThemeStyle(5);
		openSettings();
		assertTrue(view(R.id.unitySysBtn).isSelected());
		assertEquals("Mph", text(R.id.unitytxt));
		assertEquals("80", text(R.id.speedBartxt));
		// A stored limit of 80 shows as progress 25, that is 80 - 55, the inverse of the 55 +
		// progress rule.
		assertEquals(25, ((SeekBar) view(R.id.speedLimitSeek)).getProgress());
		assertTrue(view(R.id.img2btn).isSelected());
		assertFalse(view(R.id.mapTypeBtn).isSelected());
	}

	@Test
	public void eachResumeRequestsAnInterstitial() {
		openSettings();
		InterstitialAd first = app.getInterstitialAd();
		assertNotNull(first);
		// A new interstitial after pause and resume shows that one is requested on every resume,
		// not once per screen.
		controller.pause().resume();
		assertNotSame(first, app.getInterstitialAd());
	}
}
