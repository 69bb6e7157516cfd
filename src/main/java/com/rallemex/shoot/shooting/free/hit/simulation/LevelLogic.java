/*
 * Holds the single shared game progress: current level, its derived parameters, and the running
 * score. setLevelParam must run after the level or score changes so that time, target, shells and
 * bombs match. previousScore snapshots the score at the start of a level so a retry can restore
 * it. Bonus levels, every fifth level, report zero shells and bombs regardless of the stored
 * values. Level, score and best are persisted through libGDX Preferences.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class LevelLogic {

	private int currentLevel;
	private float currentLevelTime;
	private int currentLevelTarget;
	private int currentLevelActiveShells;
	private int currentLevelBombs;

	private int totalScore;
	private int previousScore;

	private boolean isBombExploded;

	public static final String PREFERENCE_NAME = "settings";
	private static final String LEVEL = "level";
	private static final String SCORE = "score";
	private static final String BEST = "best";

	private LevelLogic() {
		this.currentLevel = 1;
		this.currentLevelTime = 60;
		this.currentLevelTarget = 20;
		this.currentLevelActiveShells = 0;
		this.currentLevelBombs = 0;
		this.totalScore = 0;
		this.previousScore = 0;
		this.isBombExploded = false;
	}

	public void clear() {
		currentLevel = 1;
		totalScore = 0;
		previousScore = 0;
		// Only level, scores and shells are reset. Time, target and bombs keep their old values
		// until setLevelParam recomputes them.
		currentLevelActiveShells = -1;
	}

	public void setLevelParam() {
		this.currentLevelTime = LevelGenerator.getLevelTime(currentLevel);
		// The target is cumulative. With totalScore 150 at level 3, it is 150 + 60 = 210.
		this.currentLevelTarget = this.totalScore
				+ LevelGenerator.getLevelTarget(currentLevel);
		this.isBombExploded = false;
		this.currentLevelActiveShells = LevelGenerator
				.getLevelActiveShell(currentLevel);
		this.currentLevelBombs = LevelGenerator.getLevelBombs(currentLevel);
	}

	public int getLevel() {
		return this.currentLevel;
	}

	public float getLevelTime() {
		return this.currentLevelTime;
	}

	public int getLevelActiveShells() {
		return isBonusLevel() ? 0 : this.currentLevelActiveShells;
	}

	public int getLevelTarget() {
		return this.currentLevelTarget;
	}

	public boolean isBonusLevel() {
		return (this.currentLevel % 5 == 0);
	}

	public void setTotalScore(int score) {
		this.totalScore = score;
	}

	public void addTotalScore(int deltaScore) {
		this.totalScore += deltaScore;
	}

	public void updateBest() {
		// The stored best is overwritten and flushed only when the current total is strictly
		// higher.
		int best = Gdx.app.getPreferences(PREFERENCE_NAME).getInteger(BEST, 0);
		if (this.totalScore > best) {
			Preferences pref = Gdx.app.getPreferences(PREFERENCE_NAME);
			pref.putInteger(BEST, this.totalScore);
			pref.flush();
		}
	}

	public int getBestScore() {
		return Gdx.app.getPreferences(PREFERENCE_NAME).getInteger(BEST, 0);
	}

	public int getTotalScore() {
		return this.totalScore;
	}

	public void addLevel() {
		this.currentLevel++;
		// Snapshots the score reached so far, which becomes the restore point for
		// resetScoreForCurrentLevel.
		this.previousScore = this.totalScore;
	}

	private static final LevelLogic INSTANCE = new LevelLogic();

	public static LevelLogic getInstance() {
		return INSTANCE;
	}

	public void resetScoreForCurrentLevel() {
		this.totalScore = this.previousScore;
	}

	public int getLevelBombs() {
		return isBonusLevel() ? 0 : this.currentLevelBombs;
	}

	public void bombExploded() {
		this.isBombExploded = true;
	}

	public boolean isBombExploded() {
		return this.isBombExploded;
	}

	public void updateCurrentFromSaved() {
		// Reads back the values written by saveCurrent or clearSaved, defaulting to level 1 and
		// score 0.
		this.currentLevel = Gdx.app.getPreferences(PREFERENCE_NAME).getInteger(
				LEVEL, 1);
		this.totalScore = Gdx.app.getPreferences(PREFERENCE_NAME).getInteger(
				SCORE, 0);
		this.previousScore = this.totalScore;
	}

	public void saveCurrent() {
		Preferences pre = Gdx.app.getPreferences(PREFERENCE_NAME);
		// Stores the next level, so reloading after saving resumes one level past the one just
		// played.
		pre.putInteger(LEVEL, this.currentLevel + 1);
		pre.putInteger(SCORE, this.totalScore);
		pre.flush();
	}

	public void clearSaved() {
		Preferences pre = Gdx.app.getPreferences(PREFERENCE_NAME);
		pre.putInteger(LEVEL, 1);
		pre.putInteger(SCORE, 0);
		pre.flush();
	}
}
