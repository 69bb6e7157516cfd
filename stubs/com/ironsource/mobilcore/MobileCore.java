// Stand-in for the offer-wall SDK: no network; the wall closes at once and confirms to the callback.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum LOG_TYPE {
		DEBUG, PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		Log.i("MobileCore", "offer wall shown and closed");
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_CLOSED);
		}
	}
}
