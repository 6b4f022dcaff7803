// Stand-in for the ads library (com.google.android.gms.ads), which no registry here serves: it
// shows and loads no ads, and has only the members that SecoundActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
