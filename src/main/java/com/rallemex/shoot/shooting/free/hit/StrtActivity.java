/*
 * Starts the analytics and ad SDKs in onCreate, then on each onStart alternates between opening
 * MainActivity and showing the rate dialog. The alternation lives in the "activityCallTime" int of
 * the "ads" preferences, which onCreate resets to 1. The static startCount, raised in every
 * onStart, makes onStop end the analytics session and finish the activity on even counts.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.example.admediation.mopub.AdmediationInterstitial;
import com.flurry.android.FlurryAgent;
import com.inmobi.adtracker.androidsdk.IMAdTracker;
import com.ironsource.mobilcore.MobileCore;
import com.mopub.mobileads.MoPubConversionTracker;
import com.sponsorpay.sdk.android.SponsorPay;
import com.tapjoy.TapjoyConnect;
import com.trademob.tracking.api.TMUniversalTracking;

public class StrtActivity extends Activity {
	/**
	 * Static and reassigned in onCreate and onStart; isFirstTime reads it, so calling that before
	 * any instance is created fails on a null reference.
	 */
	static SharedPreferences sp;
	/**
	 * Static, so it counts onStart calls for the whole process rather than per instance; onStop
	 * acts on its parity.
	 */
	static int startCount=0;
	AdmediationInterstitial interstitial;
	SharedPreferences removeads;
	 static Activity context;
	 TMUniversalTracking tracker;
	 boolean value=false,valuePause=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = TMUniversalTracking.getTracker();
	    tracker.initialise(this);

		context=this;
		 AppLovinSdk.initializeSdk(this);
		 FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG);
		sp = getSharedPreferences("ads", MODE_PRIVATE);
		// Resetting to 1 here means the first onStart after creation always takes the MainActivity
		// branch.
		sp.edit().putInt("activityCallTime", 1).commit();
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),"YOUR_TAPJOY_APP_ID","YOUR_TAPJOY_SECRET_KEY");
		// inmobi tracking starts 
		
		IMAdTracker.getInstance().init(getApplicationContext(), "YOUR_INMOBI_APP_ID");
		// Mopub conversion tracking starts
		
		MoPubConversionTracker conversionTracker = new MoPubConversionTracker();
		conversionTracker.reportAppOpen(this);
		
		 interstitial=new AdmediationInterstitial();
		 getAndroidId(this);
		
		 
	}
	@Override
	protected void onStart() {
		
		super.onStart();
		tracker.trackAppload(); ///trade mob track
		startCount++;
		
		sp = getSharedPreferences("ads", MODE_PRIVATE);
		
		// A missing key also reads as 1. Example: after create the value is 1, so onStart stores 2
		// and opens MainActivity; on return it reads 2, stores 1 and shows the rate dialog.
		if (sp.getInt("activityCallTime", 1) == 1) {
			tracker.trackAppload();///trade mob track
			sp.edit().putInt("activityCallTime", 2).commit();
			Log.d("tag", sp.getInt("activityCallTime", -2)+"");
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);

		} else {
			sp.edit().putInt("activityCallTime", 1).commit();
			// Only this branch writes firstTime, and the value is persisted, so isFirstTime stays
			// false from then on.
			sp.edit().putBoolean("firstTime", false).commit();
			RateMyApp.showRateDialogenew(this);
		}
	
		

	}
	
	public static boolean isFirstTime() {
		return sp.getBoolean("firstTime", true);
	}

	@Override
	protected void onStop() {
		Log.i("tag","onstop Called"+startCount);
		super.onStop();
		interstitial.onDestroy();
	    // Example: start (startCount=1), stop while MainActivity opens (odd, stays),
	    // return (startCount=2), stop (even), which ends the Flurry session and finishes.
	    if(startCount%2==0){
	    	FlurryAgent.onEndSession(getApplicationContext());
	    	this.finish();
	    	Log.i("tag","flurry session ended"+startCount);	    
	    }
	}

	/**
	 * Returns true only when an active network exists and is both available and connected; any
	 * exception, such as from a null context, yields false.
	 */
	public static boolean checkInternetConnection(Context cntx) {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) cntx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((cm.getActiveNetworkInfo() != null)
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				status = true;
			}
		} catch (Exception e) {
		}
		return status;
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		valuePause=true;
		
	}

	@Override
	protected void onDestroy() {
				
		Log.d("TAG","In OnDestroy");
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		 // Runs on every resume; a RuntimeException from the SDK is logged and dropped so the
		 // resume still completes.
		 try {
				SponsorPay.start("YOUR_SPONSORPAY_APP_ID", null, null, getApplicationContext());
			} catch (RuntimeException e) {
				Log.d("sponser",e.getLocalizedMessage()+"");
			}
		
		
		
	}

	
	    /**
	     * Reads ANDROID_ID from secure settings, returning null if the lookup throws; onCreate
	     * ignores the returned value.
	     */
	    static public String getAndroidId(Context context) {
	        String android_id = null;
	        try {
	            android_id = Settings.Secure.getString(context.getContentResolver(),
	                      Settings.Secure.ANDROID_ID);
	            Log.i("test", "android id : "+android_id);
	        } catch (Throwable t) {
	            t.printStackTrace();
	        }
	        return android_id;
	    }

}
