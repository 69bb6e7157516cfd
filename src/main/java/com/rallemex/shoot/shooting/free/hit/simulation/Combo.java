/*
 * Counts consecutive hits. Each hit adds the streak length to the total, so three hits add 1 + 2 +
 * 3 = 6, and a miss resets the streak.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

public class Combo {

	private int comboScore = 0;

	public int hit() {
		comboScore += 1;
		LevelLogic.getInstance().addTotalScore(comboScore); 
		return comboScore;
	}

	public void miss() {
		comboScore = 0;
	}

}
