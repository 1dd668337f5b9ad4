// Stand-in for the ad SDK's interstitial: the ad service is not rebuilt here. A load is answered a
// second later on the main thread, as the network would; show() shows nothing, uses the ad up and
// tells the listener that it was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean loaded;

	/**
	 * The context is ignored here.
	 */
	public InterstitialAd(Context context) {
	}

	/**
	 * The unit id is ignored; the SDK throws if loadAd is called before it is set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest adRequest) {
		// Every load succeeds after one second, and no listener is told; the SDK can fail and
		// calls onAdLoaded or onAdFailedToLoad.
		handler.postDelayed(new Runnable() {
			public void run() {
				loaded = true;
			}
		}, 1000);
	}

	public void show() {
		// Nothing is shown and onAdOpened is never called. onAdClosed is posted even when no ad
		// was loaded; the SDK shows nothing then.
		loaded = false;
		handler.post(new Runnable() {
			public void run() {
				adListener.onAdClosed();
			}
		});
	}
}
