package com.rallemex.shoot.shooting.free.hit;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;

/**
 * Counts result screens and shows the offer wall on every fifth.
 */
public class AtEveryFiveActivity {

	static Activity activity;

	private static int count = 0;

	public static void call() {
		count++;
		if (count % 5 == 0) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					MobileCore.showOfferWall(activity, null);
				}
			});
		}
	}
}
