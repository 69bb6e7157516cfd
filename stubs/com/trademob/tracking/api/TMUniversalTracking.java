// Stand-in for the app-load tracking SDK: no network, does nothing.
package com.trademob.tracking.api;

import android.content.Context;

public class TMUniversalTracking {

	private static final TMUniversalTracking TRACKER = new TMUniversalTracking();

	public static TMUniversalTracking getTracker() {
		return TRACKER;
	}

	public void initialise(Context context) {
	}

	public void trackAppload() {
	}
}
