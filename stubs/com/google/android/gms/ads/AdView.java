// Stand-in for the ad SDK's banner: the ad service is not rebuilt here. A plain grey block where
// a banner would be, keeping what the activity's lifecycle did to it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public boolean loaded, paused, destroyed;

	/**
	 * Any ad size or unit id in the attributes is ignored, and the view is painted grey; the SDK's
	 * banner reads these and shows a fetched ad.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	/**
	 * Only records the call; the SDK fetches an ad over the network and can fail.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	/**
	 * pause, resume and destroy just flip flags here; in the SDK they stop, restart and release ad
	 * refreshing.
	 */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
