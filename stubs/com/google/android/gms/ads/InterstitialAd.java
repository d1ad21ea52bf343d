// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not the SDK): no ad network is reachable, so a
// request stays unfilled, isLoaded() is false, show() shows nothing and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
