/*
 * Holds the app's settings in memory for the life of the process. onCreate reads six of them once
 * from the string preferences, and the getters and setters then work only on the fields, writing
 * nothing back to preferences. Sound, the interstitial and the publish flag are never loaded, so
 * each process starts with 0, null and false.
 */
package com.telbero.radarKSA;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;
import com.telbero.radarKSA.helpers.HelperFunctions;

/**
 * Application object holding the settings that SettingsFragment changes. They are read back from
 * the saved preferences at start; a key never saved keeps its default (speed limit 55, "Off").
 */
public class MyRadar extends Application {
	private int mapType;
	private int unitSystem;
	private int speedCamOnOff;
	private int speedlimitOnOff;
	private int speedLimit;
	private int themeStyle;
	private int soundOnOff;
	private InterstitialAd interstitialAd;
	private boolean accessPublishFace;

	@Override
	public void onCreate() {
		super.onCreate();
		// The key strings must match the ones the settings screen saves under; any mismatch
		// silently yields the default 0.
		mapType = loadInt("map_type", 0);
		unitSystem = loadInt("unity_system", 0);
		speedCamOnOff = loadInt("speedcam_on_off", 0);
		speedlimitOnOff = loadInt("speedlimit_on_off", 0);
		themeStyle = loadInt("theme_app", 0);
		// A missing key and a key saved as an empty string both give 55, so callers cannot tell
		// them apart from a saved "55".
		speedLimit = loadInt("speed_limit", 55);
	}

	/**
	 * Reads the key as a string and parses it; an empty or absent value returns the default, and
	 * any other non-numeric text, such as "abc", makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private int loadInt(String key, int defaultValue) {
		if (HelperFunctions.isSharedPreferenceEmpty(this, key)) {
			return defaultValue;
		}
		return Integer.parseInt(HelperFunctions.loadDataSharedPreference(this, key));
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getUnitSystem() {
		return unitSystem;
	}

	public void setUnitSystem(int unitSystem) {
		this.unitSystem = unitSystem;
	}

	public int getSpeedCamOnOff() {
		return speedCamOnOff;
	}

	public void setSpeedCamOnOff(int speedCamOnOff) {
		this.speedCamOnOff = speedCamOnOff;
	}

	public int getSpeedlimitOnOff() {
		return speedlimitOnOff;
	}

	public void setSpeedlimitOnOff(int speedlimitOnOff) {
		this.speedlimitOnOff = speedlimitOnOff;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public int getThemeStyle() {
		return themeStyle;
	}

	public void setThemeStyle(int themeStyle) {
		this.themeStyle = themeStyle;
	}

	public int getSoundOnOff() {
		return soundOnOff;
	}

	public void setSoundOnOff(int soundOnOff) {
		this.soundOnOff = soundOnOff;
	}

	public InterstitialAd getInterstitialAd() {
		return interstitialAd;
	}

	public void setInterstitialAd(InterstitialAd interstitialAd) {
		this.interstitialAd = interstitialAd;
	}

	public boolean isAccessPublishFace() {
		return accessPublishFace;
	}

	public void setAccessPublishFace(boolean accessPublishFace) {
		this.accessPublishFace = accessPublishFace;
	}
}
