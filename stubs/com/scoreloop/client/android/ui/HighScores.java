// Stand-in for the online high-score service: no network; submitted scores are kept in memory and
// listed best first in a dialog.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HighScores {

	private static final List<Integer> SCORES = new ArrayList<Integer>();

	public static void submit(int score) {
		SCORES.add(score);
	}

	public static void show(Activity activity) {
		List<Integer> best = new ArrayList<Integer>(SCORES);
		Collections.sort(best, Collections.reverseOrder());
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < best.size(); i++) {
			list.append(i + 1).append(". ").append(best.get(i)).append('\n');
		}
		new AlertDialog.Builder(activity).setTitle("High Scores")
				.setMessage(best.isEmpty() ? "No scores yet" : list.toString().trim())
				.setPositiveButton("OK", null).show();
	}
}
