/*
 * Static window and view helpers: one makes an activity titleless, fullscreen and kept awake, the
 * other shows or removes a view by id.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UIHelper {
	
	/**
	 * Must run before the activity sets its content, because requestWindowFeature is rejected
	 * after that.
	 */
	public static void initGameStyle(Activity activity) {
		// Game Style
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window w = activity.getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public static void showView(Activity activity, int id, boolean visible) {
		View view = activity.findViewById(id);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
