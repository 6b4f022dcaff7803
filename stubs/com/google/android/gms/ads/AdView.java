// Stand-in for the ads library (com.google.android.gms.ads), which no registry here serves: it
// shows and loads no ads, and has only the members that SecoundActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored here; the library sizes the banner by it.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Loads nothing: the banner stays empty. */
	public void loadAd(AdRequest adRequest) {
	}
}
