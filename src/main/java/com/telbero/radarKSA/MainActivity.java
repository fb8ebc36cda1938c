package com.telbero.radarKSA;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbero.radarKSA.helpers.BaseActivity;

/**
 * Launcher screen: a title row with the menu and back buttons over the content frame, which shows
 * the Home map screen at start. The title row views are static so the screens can set them.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	public static TextView titleApp;
	public static Button menuBtn;
	public static Button backbtn;
	public static RelativeLayout rMainlayout;

	public MainActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		titleApp = (TextView) findViewById(R.id.titleApp);
		menuBtn = (Button) findViewById(R.id.menuBtn);
		backbtn = (Button) findViewById(R.id.backbtn);
		rMainlayout = (RelativeLayout) findViewById(R.id.rMainlayout);
		menuBtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		// Only on a first start: after a restore the fragment manager brings back the saved Home,
		// and adding again would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_frame_content, new MainFragment(), "main_fragment").commit();
		}
	}

	@Override
	public void onClick(View v) {
		// Any other click comes from backbtn, the only other view given this listener.
		if (v == menuBtn) {
			getSlidingMenu().toggle();
		} else {
			onBackPressed();
		}
	}
}
