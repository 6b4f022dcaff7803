// Stand-in for the ads library (com.google.android.gms.ads), which no registry here serves: it
// shows and loads no ads, and has only the members that SecoundActivity calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Loads nothing, so isLoaded() stays false and the listener is never told of a load. */
	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Shows nothing here, unlike the library, which displays a loaded interstitial.
	 */
	public void show() {
	}
}
