// Stand-in for the offer SDK's connection: no network, does nothing.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
	}
}
