// Stand-in for the ad SDK's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK class also has onAdLoaded, onAdFailedToLoad and others.
 */
public class AdListener {

	public void onAdClosed() {
	}
}
