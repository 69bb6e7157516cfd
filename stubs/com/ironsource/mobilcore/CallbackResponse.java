// Stand-in for the offer-wall SDK's confirmation callback; no network.
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		OFFERWALL_CLOSED
	}

	void onConfirmation(TYPE type);
}
