// Stand-in for the interstitial ad: no network, shows nothing.
package com.example.admediation.mopub;

public class AdmediationInterstitial {

	public void onDestroy() {
	}
}
