/*
 * Finishes the StrtActivity handed to the constructor whenever onConfirmation is called, whatever
 * confirmation type arrives.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.util.Log;

import com.ironsource.mobilcore.CallbackResponse;

class FinishActivityCallback implements CallbackResponse {
	
	final StrtActivity activity;
	
	FinishActivityCallback(StrtActivity strtActivity) {
		this.activity = strtActivity;
		
	}
	@Override
	public void onConfirmation(TYPE arg0) {
		Log.i("TAG", "finishing activity");
		activity.finish();
		
	}
}
