// Stand-in for the ad tracker SDK: no network; keeps the referrer it was last given.
package com.inmobi.adtracker.androidsdk;

import android.content.Context;

public class IMAdTracker {

	private static final IMAdTracker INSTANCE = new IMAdTracker();

	private String referrer;

	public static IMAdTracker getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
	}

	public void setReferrer(Context context, String referrer) {
		this.referrer = referrer;
	}

	public String getReferrer() {
		return referrer;
	}
}
