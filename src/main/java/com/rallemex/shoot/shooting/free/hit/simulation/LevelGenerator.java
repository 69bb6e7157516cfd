/*
 * Maps a level number to its time limit, score target, shell count and bomb count as pure
 * functions.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

public class LevelGenerator {

	public static int getLevelTime(int level) {
		int levelTime = 60;
		if (level > 10) {
			levelTime += 20;
		}
		if (level > 15) {
			levelTime += 19;
		}
		if (level > 20) {
			levelTime += 18;
		}
		if (level > 25) {
			levelTime += 17;
		}
		if (level > 30) {
			levelTime += 16;
		}
		if (level > 35) {
			levelTime += 15;
		}
		if (level > 40) {
			// Example: level 41 gives 60+20+19+18+17+16+15 = 165, plus (41-35)/5*15 = 15, so 180.
			// Level 45 adds 30, giving 195.
			levelTime += (level - 35) / 5 * 15;
		}

		return levelTime;
	}

	public static int getLevelTarget(int level) {
		int levelTarget = 0;
		for (int i = 0; i < level; ++i) {
			if (i < 5) {
				levelTarget += 20;
			} else if (i % 5 != 0) {
				levelTarget += 10;
			}
		}

		return levelTarget;
	}

	public static int getLevelActiveShell(int level) {
		return level == 1 ? 0 : 1;
	}

	public static int getLevelBombs(int level) {
		return level < 5 ? 0 : level < 10 ? 1 : 2;
	}
}
