/*
 * Decides between a rating dialog and the MobileCore offer wall using two flags in the "ads"
 * preferences, and ends the game activity through showmobilecore. moreapps separately opens a
 * store page in a browser.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class RateMyApp {
	static SharedPreferences sp;

	public static void moreapps(Activity act) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store"));
		act.startActivity(browserIntent);

	}

	public static void showRateDialogenew(final Activity act) {
		sp = act.getSharedPreferences("ads", 0);

		// A missing firstTime key counts as a first run, which skips the dialog and goes straight
		// to the offer wall.
		if (sp.getBoolean("firstTime", true)) {
			showmobilecore();
		} else {
			// Love It! stores count as true, so after that choice the dialog is skipped.
			if (sp.getBoolean("count", false)) {
				showmobilecore();
			} else {
				// Any exception while building or showing the dialog is swallowed, which leaves
				// the activity open with no dialog.
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(act);
					builder.setTitle("Shoot The Bottles");
					builder.setMessage("We are constantly working to improve this app for you. Please help us by giving your valuable feedback. \n\nHow about sharing your experience?")
							.setCancelable(false)
							.setNegativeButton("Later", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int id) {
									showmobilecore();
									dialog.cancel();
								}
							})
							.setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
									emailIntent.setType("message/rfc822");
									emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
									emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Shoot The Bottles");
									emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
									// The chooser lets the user pick a mail app; showmobilecore
									// then runs right away, not after the mail is sent.
									act.startActivity(Intent.createChooser(emailIntent, "Choose"));
									showmobilecore();
									dialog.cancel();
								}
							})
							.setPositiveButton("Love It!", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int id) {
									// The flag is saved before the store page opens, and unlike
									// the other two buttons this one does not call showmobilecore.
									sp.edit().putBoolean("count", true).commit();
									act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.rallemex.shoot.shooting.free.hit")));
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * With a connection, StrtActivity.context is finished only after the offer wall calls
	 * onConfirmation; without one, it is finished at once.
	 */
	private static void showmobilecore() {
		if (StrtActivity.checkInternetConnection(StrtActivity.context)) {
			Log.i("mopub", "my mopub tag");
			MobileCore.showOfferWall(StrtActivity.context, new CallbackResponse() {
				public void onConfirmation(CallbackResponse.TYPE arg0) {
					Log.i("TAG", "finishing activity");
					StrtActivity.context.finish();
				}
			});
		} else {
			Log.i("TAG_Check", "finishing activity");
			StrtActivity.context.finish();
		}
	}
}
