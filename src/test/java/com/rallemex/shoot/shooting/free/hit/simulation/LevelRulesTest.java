/*
 * Checks the level rules without Android or libGDX: times and targets by level number, bonus
 * levels, retry scoring and combos. LevelLogic is a singleton shared across the tests, so each
 * test clears it first. Combo adds its points straight to that shared total.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class LevelRulesTest {

	private final LevelLogic logic = LevelLogic.getInstance();

	@Before
	public void setUp() {
		logic.clear();
	}

	private void playLevel(int level) {
		while (logic.getLevel() < level) {
			// addLevel steps one level at a time from the current one; setLevelParam then loads
			// that level's settings.
			logic.addLevel();
		}
		logic.setLevelParam();
	}

	@Test
	public void levelTimesAndTargetsGrow() {
		// Levels up to 10 last 60 s, level 11 lasts 80 s and level 41 lasts 180 s. Targets are 20
		// at level 1, 100 at level 6 and 110 at level 7.
		assertEquals(60, LevelGenerator.getLevelTime(10));
		assertEquals(80, LevelGenerator.getLevelTime(11));
		assertEquals(180, LevelGenerator.getLevelTime(41));
		assertEquals(20, LevelGenerator.getLevelTarget(1));
		assertEquals(100, LevelGenerator.getLevelTarget(6));
		assertEquals(110, LevelGenerator.getLevelTarget(7));
	}

	@Test
	public void targetsAddToTheScoreSoFar() {
		logic.setTotalScore(150);
		playLevel(3);
		// The level target counts from the total so far: 150 + 60 = 210.
		assertEquals(150 + 60, logic.getLevelTarget());
		assertEquals(60, logic.getLevelTime(), 0);
	}

	@Test
	public void everyFifthLevelIsABonusWithoutShellsOrBombs() {
		playLevel(1);
		assertEquals(0, logic.getLevelActiveShells());
		assertEquals(0, logic.getLevelBombs());
		playLevel(5);
		assertTrue(logic.isBonusLevel());
		assertEquals(0, logic.getLevelActiveShells());
		assertEquals(0, logic.getLevelBombs());
		playLevel(6);
		assertFalse(logic.isBonusLevel());
		assertEquals(1, logic.getLevelActiveShells());
		assertEquals(1, logic.getLevelBombs());
		playLevel(10);
		// Level 10 is a bonus level too and has no bombs; level 11 has 2.
		assertEquals(0, logic.getLevelBombs());
		playLevel(11);
		assertEquals(2, logic.getLevelBombs());
	}

	@Test
	public void retryRestoresTheScoreTheLevelStartedWith() {
		logic.addTotalScore(10);
		logic.addLevel();
		logic.addTotalScore(5);
		// Level 2 began at 10, so the 5 earned in it is dropped.
		logic.resetScoreForCurrentLevel();
		assertEquals(10, logic.getTotalScore());
	}

	@Test
	public void comboCountsHitsInARowUntilAMiss() {
		Combo combo = new Combo();
		assertEquals(1, combo.hit());
		assertEquals(2, combo.hit());
		assertEquals(3, combo.hit());
		// The three hits give 1 + 2 + 3 = 6 on the shared total. After the miss the next hit
		// scores 1, making 7.
		assertEquals(6, logic.getTotalScore());
		combo.miss();
		assertEquals(1, combo.hit());
		assertEquals(7, logic.getTotalScore());
	}
}
