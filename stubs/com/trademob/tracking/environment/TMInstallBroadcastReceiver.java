// Stand-in for a referral SDK's install-referrer receiver: no network; it does nothing with the broadcast.
package com.trademob.tracking.environment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TMInstallBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
