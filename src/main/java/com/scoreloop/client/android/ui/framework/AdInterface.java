package com.scoreloop.client.android.ui.framework;

import android.app.Activity;

/**
 * Interface for setting up an ad.
 *
 */
public interface AdInterface {
	/**
	 * Implementations receive the Activity that the ad is set up against.
	 */
	void setAd(Activity activity);
}
