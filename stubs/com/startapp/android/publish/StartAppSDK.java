// Stand-in for the StartApp ad SDK (not the SDK): no ad network is reachable, so there is nothing to start.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
