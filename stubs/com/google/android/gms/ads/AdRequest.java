// Stand-in for the ads library (com.google.android.gms.ads), which no registry here serves: it
// shows and loads no ads, and has only the members that SecoundActivity calls.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
