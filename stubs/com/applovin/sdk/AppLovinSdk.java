// Stand-in for the ad SDK's start: no network, does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	public static void initializeSdk(Context context) {
	}
}
