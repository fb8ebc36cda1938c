/*
 * Shows the app's settings screen: map type, unit system, speed-limit and speed-camera switches, a
 * speed-limit slider and five mutually exclusive themes. onCreateView inflates the layout, wires
 * listeners through instantiateWidget, then copies the current values from the MyRadar application
 * object into the widgets. onClick and onProgressChanged write each change back to MyRadar and
 * pass it to HelperFunctions.saveDataSharedPreference under a fixed key. Theme changes also
 * repaint MainActivity.rMainlayout directly. onResume loads an interstitial ad and hands it to
 * MyRadar.
 */
package com.telbero.radarKSA;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.telbero.radarKSA.helpers.HelperFunctions;

/**
 * Registers itself as the click listener for every button and as the seek bar listener, so one
 * onClick switches on the view id.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{
	
	private Button mapTypeBtn;
	private Button unitSystemBtn;
	
	/**
	 * theme1btn to theme5btn map to theme styles 1 to 5, the numbers stored in MyRadar and
	 * switched on in onCreateView.
	 */
	private Button theme1btn;
	private Button theme2btn;
	private Button theme3btn;
	private Button theme4btn;
	private Button theme5btn;
	
	
	private SeekBar speedLimitSeek;
	private TextView speedLimitSeekbarTxt;
	private TextView unitSeekBarTxt;
	
	private Button speedLimitOnOffbtn;
	private Button speedCamOnOffBtn;
	
	private MyRadar myRadar;

	/**
	 * Ad unit used by the interstitial built in each onResume.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.settings_frame, container,false);
		// Runs before anything touches the widget fields, because it assigns them all and
		// registers the listeners.
		instantiateWidget(view);
		
		HelperFunctions.overrideFonts(getActivity(), view,"bold");
		// Reuses the activity's static header: it shows the settings title, hides the menu button
		// and shows the back button.
		MainActivity.titleApp.setText(getActivity().getResources().getString(R.string.settings_label));
		MainActivity.menuBtn.setVisibility(View.GONE);
		MainActivity.backbtn.setVisibility(View.VISIBLE);
		
		// The application context is cast to MyRadar, which holds the setting values shared with
		// the rest of the app.
		myRadar = ((MyRadar)getActivity().getApplicationContext());
		
		if(myRadar != null)
		{
			Log.i("Radar", "speed limit cam >>>> "+myRadar.getSpeedlimitOnOff());
			Log.i("Radar", "speed cam  >>>> "+myRadar.getSpeedCamOnOff());
			
			// Each on/off value is stored as an int, and any non-zero value shows as the selected
			// state.
			mapTypeBtn.setSelected(myRadar.getMapType() != 0 );
			unitSystemBtn.setSelected(myRadar.getUnitSystem() != 0 );
			speedLimitOnOffbtn.setSelected(myRadar.getSpeedlimitOnOff() != 0);
			speedCamOnOffBtn.setSelected(myRadar.getSpeedCamOnOff() != 0 );
			// The slider is restored after myRadar is assigned. If setProgress changes the value,
			// onProgressChanged runs and uses myRadar. For example, a limit of 70 gives progress
			// 15, which maps back to 70 and is saved again.
			speedLimitSeekbarTxt.setText(String.valueOf(myRadar.getSpeedLimit()));
			if(myRadar.getSpeedLimit() == 55)
			{
				speedLimitSeekbarTxt.setText("Off");
			}
			// progress 0 corresponds to 55 ("Off"), matching onProgressChanged
			speedLimitSeek.setProgress(myRadar.getSpeedLimit() - 55);
			unitSeekBarTxt.setText(( myRadar.getUnitSystem() == 0 ) ? "Km / h" : "Mph" );
			
			Log.i("Radar", "style theme >>> "+myRadar.getThemeStyle());
			// Only the button for the stored style is selected, and the matching color or drawable
			// is applied. Any other value falls to default, which leaves every theme unselected
			// and the background unchanged.
			switch (myRadar.getThemeStyle()) {
			case 1:
				theme1btn.setSelected(true);
				MainActivity.rMainlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_flat));
				break;
			case 2:
				theme2btn.setSelected(true);
				MainActivity.rMainlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red_flat));
				break;
			case 3:
				theme3btn.setSelected(true);
				MainActivity.rMainlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_gray));
				break;
			case 4:
				theme4btn.setSelected(true);
				MainActivity.rMainlayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bgtheme1));
				break;
			case 5:
				theme5btn.setSelected(true);
				MainActivity.rMainlayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg01));
				break;

			default:
				break;
			}
		}
		
		return view;
	}
	
	
	/**
	 * Looks up every widget in the inflated view and attaches this fragment as the listener. It
	 * must be called with the settings_frame view, or the casts and lookups fail.
	 */
	public void instantiateWidget(View view)
	{
		unitSystemBtn = (Button) view.findViewById(R.id.unitySysBtn);
		
		theme1btn = (Button) view.findViewById(R.id.theme1btn);
		theme2btn = (Button) view.findViewById(R.id.theme2btn);
		// Theme 3 is the night-mode button, and themes 4 and 5 are the two image buttons; onClick
		// uses the same id pairing.
		theme3btn = (Button) view.findViewById(R.id.nightModeBtn);
		theme4btn = (Button) view.findViewById(R.id.img1btn);
		theme5btn = (Button) view.findViewById(R.id.img2btn);
		
		mapTypeBtn = (Button) view.findViewById(R.id.mapTypeBtn);
		speedLimitSeek = (SeekBar) view.findViewById(R.id.speedLimitSeek);
		speedLimitSeekbarTxt = (TextView) view.findViewById(R.id.speedBartxt);
		// Placeholder text; onCreateView overwrites it whenever myRadar is available.
		speedLimitSeekbarTxt.setText("60");
		unitSeekBarTxt = (TextView) view.findViewById(R.id.unitytxt);
		
		speedLimitOnOffbtn = (Button) view.findViewById(R.id.speedLimitOnOffbtn);
		speedCamOnOffBtn = (Button) view.findViewById(R.id.speedCamOnOffBtn);
		
		speedLimitOnOffbtn.setOnClickListener(this);
		speedCamOnOffBtn.setOnClickListener(this);
		speedLimitSeek.setOnSeekBarChangeListener(this);
		
		mapTypeBtn.setOnClickListener(this);
		unitSystemBtn.setOnClickListener(this);
		
		theme1btn.setOnClickListener(this);
		theme2btn.setOnClickListener(this);
		theme3btn.setOnClickListener(this);
		theme4btn.setOnClickListener(this);
		theme5btn.setOnClickListener(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh interstitial is built and loaded on every resume, and the newest one replaces
		// whatever MyRadar held before.
		InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        // Set the ad unit ID for the interstitial ad
        interstitialAd.setAdUnitId(AD_UNIT_ID);
		
        // Both callbacks are empty, so a load or a failure changes nothing here.
        AdListener listener = new AdListener() {
        	   @Override
        	   public void onAdLoaded() { }
        	    
        	   @Override
        	   public void onAdFailedToLoad(int errorCode) { }
        	};
        	
		interstitialAd.setAdListener(listener);
		 
		 // The emulator and the listed device id are registered as test devices for this request.
		 AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
		                        .addTestDevice("12F05CDB5687E4BD789Bgrr480D9D8E87F3")
		                        .build();
		 interstitialAd.loadAd(adRequest);
		 myRadar.setInterstitialAd(interstitialAd);
	}

	@Override
	public void onClick(View v) {
		// The toggles flip a 0/1 value in MyRadar, update the button's selected state to match,
		// and then save the new value.
		switch (v.getId()) {
		case R.id.mapTypeBtn:
		{
			
			if(myRadar.getMapType() == 0 )
			{
				Log.i("Radar", "map type not selected >>> ");
				myRadar.setMapType(1);
				mapTypeBtn.setSelected(true);
			}
			else
			{
				// Only this branch sets the shared map instance's type, here to hybrid, which
				// requires MainFragment.map to exist. The other branch changes only the stored
				// value and the button state.
				MainFragment.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				Log.i("Radar", "map type  selected >>> ");
				mapTypeBtn.setSelected(false);
				myRadar.setMapType(0);
			}
			HelperFunctions.saveDataSharedPreference(getActivity(), "map_type", String.valueOf(myRadar.getMapType()));
			
			break;
		}
		case R.id.unitySysBtn:
		{
			if(myRadar.getUnitSystem() == 0 )
			{
				myRadar.setUnitSystem(1);
				unitSystemBtn.setSelected(true);
				// Switches the unit label shown next to the slider. The numeric limit itself is
				// not converted.
				unitSeekBarTxt.setText("MpH");
			}
			else
			{
				myRadar.setUnitSystem(0);
				unitSystemBtn.setSelected(false);
				unitSeekBarTxt.setText("Km / h");
			}	
			
			HelperFunctions.saveDataSharedPreference(getActivity(), "unity_system", String.valueOf(myRadar.getUnitSystem()));
			break;
		}
		
		case R.id.speedCamOnOffBtn:
		{
			if(myRadar.getSpeedCamOnOff() == 0 )
			{
				// The sound flag is set to the same value as the speed-camera flag, so the two
				// always change together here.
				myRadar.setSoundOnOff(1);
				myRadar.setSpeedCamOnOff(1);
				speedCamOnOffBtn.setSelected(true);
			}
			else
			{
				myRadar.setSoundOnOff(0);
				myRadar.setSpeedCamOnOff(0);
				speedCamOnOffBtn.setSelected(false);
			}	
			Log.i("Radar", "speed cam off ON >>> "+myRadar.getSpeedCamOnOff());
			HelperFunctions.saveDataSharedPreference(getActivity(), "speedcam_on_off", String.valueOf(myRadar.getSpeedCamOnOff()));
			break;
		}
		case R.id.speedLimitOnOffbtn:
		{
			if(myRadar.getSpeedlimitOnOff() == 0 )
			{
				myRadar.setSpeedlimitOnOff(1);
				speedLimitOnOffbtn.setSelected(true);
			}
			else
			{
				myRadar.setSpeedlimitOnOff(0);
				speedLimitOnOffbtn.setSelected(false);
			}	
			
			Log.i("Radar", "speed limit off ON >>> "+myRadar.getSpeedlimitOnOff());
			HelperFunctions.saveDataSharedPreference(getActivity(), "speedlimit_on_off", String.valueOf(myRadar.getSpeedlimitOnOff()));
			break;
		}
		
		case R.id.img1btn:
		{
			// Clicking a theme that is already selected does nothing. Otherwise the clicked theme
			// becomes the only selected one, the background changes and the style number is saved
			// under "theme_app".
			if(!theme4btn.isSelected())
			{
				theme1btn.setSelected(false);
				theme2btn.setSelected(false);
				theme3btn.setSelected(false);
				theme4btn.setSelected(true);
				theme5btn.setSelected(false);
				
				myRadar.setThemeStyle(4);
				MainActivity.rMainlayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bgtheme1));
				HelperFunctions.saveDataSharedPreference(getActivity(), "theme_app", String.valueOf(myRadar.getThemeStyle()));
			}
			break;
		}
		case R.id.img2btn:
		{
			
			if(!theme5btn.isSelected())
			{
				theme1btn.setSelected(false);
				theme2btn.setSelected(false);
				theme3btn.setSelected(false);
				theme4btn.setSelected(false);
				theme5btn.setSelected(true);
				
				myRadar.setThemeStyle(5);
				MainActivity.rMainlayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg01));
				HelperFunctions.saveDataSharedPreference(getActivity(), "theme_app", String.valueOf(myRadar.getThemeStyle()));
			}
			break;
		}
		
		case R.id.theme1btn:
		{
			Log.i("Radar", "theme1Btn selected >>> "+theme1btn.isSelected());
			if(!theme1btn.isSelected())
			{
				theme1btn.setSelected(true);
				theme2btn.setSelected(false);
				theme3btn.setSelected(false);
				theme4btn.setSelected(false);
				theme5btn.setSelected(false);
				
				myRadar.setThemeStyle(1);
				MainActivity.rMainlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_flat));
				HelperFunctions.saveDataSharedPreference(getActivity(), "theme_app", String.valueOf(myRadar.getThemeStyle()));
			}
			break;
		}
		
		case R.id.theme2btn:
		{
			Log.i("Radar", "theme1Btn selected >>> "+theme1btn.isSelected());
			if(!theme2btn.isSelected())
			{
				theme1btn.setSelected(false);
				theme2btn.setSelected(true);
				theme3btn.setSelected(false);
				theme4btn.setSelected(false);
				theme5btn.setSelected(false);
				
				myRadar.setThemeStyle(2);
				MainActivity.rMainlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red_flat));
				
				HelperFunctions.saveDataSharedPreference(getActivity(), "theme_app", String.valueOf(myRadar.getThemeStyle()));
			}
			break;
		}
			
		case R.id.nightModeBtn:
		{
			if(!theme3btn.isSelected())
			{
				theme1btn.setSelected(false);
				theme2btn.setSelected(false);
				theme3btn.setSelected(true);
				theme4btn.setSelected(false);
				theme5btn.setSelected(false);
				myRadar.setThemeStyle(3);
				MainActivity.rMainlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_gray));
				HelperFunctions.saveDataSharedPreference(getActivity(), "theme_app", String.valueOf(myRadar.getThemeStyle()));
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.i("Radar", "on progressChanged >>>>> "+progress);
		// snap to steps of 5; progress 0 means 55 ("Off")
		int i =  Math.round(progress/5);
		i = i*5;
		progress = i + 55 ;
		// Each change, including drags, updates MyRadar and saves immediately.
		myRadar.setSpeedLimit(progress);
		if(progress == 55)
		{
			speedLimitSeekbarTxt.setText("Off");
		}else
		{
			speedLimitSeekbarTxt.setText(String.valueOf(myRadar.getSpeedLimit()));
		}
		
		Log.i("Radar", "progress after >>> "+progress);
		
		HelperFunctions.saveDataSharedPreference(getActivity(), "speed_limit", String.valueOf(myRadar.getSpeedLimit()));
		// Snaps the bar to the rounded position. If this triggers another callback, the snapped
		// value maps to itself (10 stays 10), so it settles.
		seekBar.setProgress(i);
	}

	/**
	 * Required by the listener interface; all slider handling happens in onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
