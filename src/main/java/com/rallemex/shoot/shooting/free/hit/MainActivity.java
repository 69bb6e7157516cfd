/*
 * Embeds the game view in the activity's layout and answers the game's AndroidListener calls.
 * Because those calls arrive on the GL thread, every call that touches views or shows a dialog is
 * posted to the UI thread with runOnUiThread. submitScore, exit and startMoreActivity run directly
 * on the calling thread. onCreate also stores this activity in AtEveryFiveActivity, which the
 * result-screen counter uses to show the offer wall.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.scoreloop.client.android.ui.HighScores;

/**
 * Hosts the game view with a loader and an ad view over it. Listener calls come from the GL thread,
 * so UI work is posted to the UI thread.
 */
public class MainActivity extends AndroidApplication implements AndroidListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.initGameStyle(this);
		// The layout must be in place before R.id.game can be looked up; findViewById would return
		// null otherwise.
		setContentView(R.layout.main);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks libGDX for the GL ES 1.x path rather than 2.0.
		config.useGL20 = false;
		ViewGroup game = findViewById(R.id.game);
		game.addView(initializeForView(new BottleGame(this), config));

		// AtEveryFiveActivity.call uses this static field without a null check, so it must be set
		// before the first result screen is reached.
		AtEveryFiveActivity.activity = this;
	}

	private void showView(final int id, final boolean visible) {
		// Views may only be changed on the UI thread, so the change is posted rather than made
		// here on the GL thread.
		runOnUiThread(new Runnable() {
			public void run() {
				UIHelper.showView(MainActivity.this, id, visible);
			}
		});
	}

	@Override
	public void startLoader() {
		showView(R.id.loader, true);
	}

	@Override
	public void stopLoader() {
		showView(R.id.loader, false);
	}

	@Override
	public void startAd() {
		showView(R.id.ad, true);
	}

	@Override
	public void stopAd() {
		showView(R.id.ad, false);
	}

	@Override
	public void startMoreActivity() {
		RateMyApp.moreapps(this);
	}

	@Override
	public void startHighScore() {
		runOnUiThread(new Runnable() {
			public void run() {
				HighScores.show(MainActivity.this);
			}
		});
	}

	@Override
	public void submitScore(int score) {
		// Called directly on the GL thread, unlike the high-score screen above.
		HighScores.submit(score);
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void popHelp() {
		runOnUiThread(new Runnable() {
			public void run() {
				// The preference is read when the runnable runs, so choosing "Don't show again" in
				// one dialog stops every later one.
				if (!PreferenceWrapper.isShowHelp(MainActivity.this)) {
					return;
				}
				new AlertDialog.Builder(MainActivity.this).setTitle("How to play")
						.setMessage("Swipe up from the bottom of the screen to throw a stone at the bottles.")
						.setPositiveButton("OK", null)
						.setNegativeButton("Don't show again", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Only the negative button stores a choice; OK has a null listener
								// and just closes the dialog.
								PreferenceWrapper.enableHelp(MainActivity.this, false);
							}
						}).show();
			}
		});
	}
}
