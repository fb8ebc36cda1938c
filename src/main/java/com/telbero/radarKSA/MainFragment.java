package com.telbero.radarKSA;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * Home screen: the map. The map is static so the settings screen can change its type.
 */
public class MainFragment extends Fragment {
	public static GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_fragment, container, false);
		// Reassigned each time Home's view is made, so the static field holds the newest view's
		// map, not an earlier one's.
		map = ((MapView) view.findViewById(R.id.map)).getMap();
		MainActivity.titleApp.setText(R.string.app_name);
		MainActivity.menuBtn.setVisibility(View.VISIBLE);
		MainActivity.backbtn.setVisibility(View.GONE);
		return view;
	}
}
