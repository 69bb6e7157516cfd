// Stand-in for the conversion tracker: no network, does nothing.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {

	public void reportAppOpen(Context context) {
	}
}
