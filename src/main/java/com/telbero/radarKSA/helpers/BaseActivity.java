/*
 * Sets the title from the resource id passed to the constructor, puts a new SampleListFragment
 * into the menu frame behind the content, and styles the SlidingMenu: shadow, full-screen swipe,
 * fade and an offset that depends on screen size. The menu is opened as soon as the activity is
 * created.
 */
package com.telbero.radarKSA.helpers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.telbero.radarKSA.R;

public class BaseActivity extends SlidingFragmentActivity {
	private int mTitleRes;
	private SampleListFragment mFrag;
	private SlidingMenu sm;

	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
		// set the Behind View

        
        setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		mFrag = new SampleListFragment();
		t.replace(R.id.menuFrame, mFrag);
		t.commit();

		// customize the SlidingMenu

		sm = getSlidingMenu();
		sm.setShadowWidth(15);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		sm.setFadeDegree(0.35f);

		sm.showMenu();
		sm.setBehindOffset(90);
		
		
		// Small screens get a behind offset of 48 and all other sizes 90; this replaces the value
		// set just above.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
			sm.setBehindOffset(48);
			
		}else{
			sm.setBehindOffset(90);
	
		
		}

	}

}
