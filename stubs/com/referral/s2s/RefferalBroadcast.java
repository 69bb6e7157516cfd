// Stand-in for a referral SDK's install-referrer receiver: no network; it does nothing with the broadcast.
package com.referral.s2s;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefferalBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
