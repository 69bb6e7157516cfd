package com.rallemex.shoot.shooting.free.hit;

/**
 * What the game asks of the Android side. Calls come from the GL thread.
 */
public interface AndroidListener {

	void startLoader();

	void stopLoader();

	void startAd();

	void stopAd();

	void startMoreActivity();

	void startHighScore();

	void exit();

	void popHelp();

	void submitScore(int score);
}
