/*
 * Handles the install-referrer broadcast: it hands the same intent to three referral receivers,
 * one after another, then URL-encodes the referrer extra and passes it to the IMAdTracker
 * singleton along with the application context.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.inmobi.adtracker.androidsdk.IMAdTracker;
import com.referral.s2s.RefferalBroadcast;
import com.sponsorpay.sdk.android.advertiser.InstallReferrerReceiver;
import com.trademob.tracking.environment.TMInstallBroadcastReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * MyReciever is a Broadcast that is called when the install referrer becomes available. Once it
 * is available, it is forwarded to the referral receivers and sent to IMAdTracker.
 */

public class MyReciever extends BroadcastReceiver 
{
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
			// Only this action is handled; any other broadcast does nothing here.
			if(action.equals("com.android.vending.INSTALL_REFERRER"))
			{
				// Each receiver is created fresh and its onReceive is called directly with this
				// context and intent, so all three see the same extras.
				RefferalBroadcast str = new RefferalBroadcast();
				str.onReceive(context, intent);
				InstallReferrerReceiver sp = new InstallReferrerReceiver();
				sp.onReceive(context, intent);
				TMInstallBroadcastReceiver tm = new TMInstallBroadcastReceiver();
				tm.onReceive(context, intent);
				String referrer=intent.getExtras().getString("referrer");
				  
				try 
				{
					// For example, a referrer of a=1&b=2 becomes a%3D1%26b%3D2.
					String encodedReferrer = URLEncoder.encode(referrer,"utf-8");
					IMAdTracker imAdTrackerObject =  IMAdTracker.getInstance();
					imAdTrackerObject.setReferrer(context.getApplicationContext(),encodedReferrer);
				} 
				catch (UnsupportedEncodingException e) 
				{
					Log.e("IMAdTrackerExternalReferrer", "Exception setting referrer"+e);
				}
			}
		  
	}

}
