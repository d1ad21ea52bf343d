// Stand-in for the StartApp ad SDK's StartAppAd (not the SDK): no ad is ever filled, so showAd() shows nothing.
// Built in a field initialiser, before the activity has a context, so it does not use the context.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void showAd() {
	}
}
