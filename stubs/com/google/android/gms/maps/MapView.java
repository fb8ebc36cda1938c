/* Stand-in for the map renderer's view (plain stand-in): a plain solid area that hands out its map. */
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFA5D6A7);
	}

	public GoogleMap getMap() {
		return map;
	}
}
