/*
 * Simulates one covered bottle and checks that a ShellOperator both uncovers it and later brings
 * shells back. The test makes S.NUM_BOTTLES hidden shells and hidden bottles, then shows only
 * bottle 5. It then calls update(1) once per simulated second.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallemex.shoot.shooting.free.hit.S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellOperatorTest {

	@Test
	public void shellsComeBackAfterTheLastBottleWasUncovered() {
		LevelLogic.getInstance().clear();
		LevelLogic.getInstance().addLevel();
		LevelLogic.getInstance().setLevelParam();
		// Fixing the seed makes the run's random draws repeat, so the outcome does not vary
		// between runs.
		S.getInstance().getRandom().setSeed(3);
		List<AnimatedActor> shells = new ArrayList<AnimatedActor>();
		List<Bottle> bottles = new ArrayList<Bottle>();
		for (int i = 0; i < S.NUM_BOTTLES; i++) {
			shells.add(new AnimatedActor("shell", 0.1f, false, new TextureRegion[] { new TextureRegion() }));
			shells.get(i).hide();
			bottles.add(new Bottle("bottle", new TextureRegion()));
			bottles.get(i).index = i;
			bottles.get(i).hide();
		}
		bottles.get(5).show();
		ShellOperator operator = new ShellOperator(shells, bottles);

		int dropped = 0;
		int shownAfterDrop = 0;
		// Stops at 600 simulated seconds, or as soon as a shell is counted as shown after a drop.
		for (int second = 0; second < 600 && shownAfterDrop == 0; second++) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			// Read before update, so that a change made within this update can be seen.
			boolean covered = shells.get(5).isShow();
			operator.update(1);
			// A drop is counted only when shell 5 goes from shown to hidden during a single
			// update.
			if (covered && !shells.get(5).isShow()) {
				dropped++;
			}
			for (AnimatedActor shell : shells) {
				shownAfterDrop += dropped > 0 && shell.isShow() ? 1 : 0;
			}
		}
		assertTrue(dropped > 0);
		assertTrue(shownAfterDrop > 0);
	}
}
