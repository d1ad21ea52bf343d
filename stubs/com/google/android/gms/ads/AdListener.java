// Stand-in for the Google Mobile Ads SDK's AdListener (not the SDK): no ad is ever filled, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
