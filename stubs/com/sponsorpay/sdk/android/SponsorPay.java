// Stand-in for the offer SDK's session start: no network, does nothing.
package com.sponsorpay.sdk.android;

import android.content.Context;

public class SponsorPay {

	public static String start(String appId, String userId, String securityToken, Context context) {
		return null;
	}
}
