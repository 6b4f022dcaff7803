// Stand-in for the ads library (com.google.android.gms.ads), which no registry here serves: it
// shows and loads no ads, and has only the members that SecoundActivity calls.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
