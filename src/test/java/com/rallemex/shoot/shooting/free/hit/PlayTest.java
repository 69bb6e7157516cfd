/*
 * Plays levels through GameHost, which renders frames on a fake clock and passes touches and keys
 * to the current screen. Tests reach the play screen through the front-page buttons, or through
 * saved "settings" preferences plus Continue. They then throw stones at stage x positions and read
 * actors by name, along with the shared LevelLogic singleton. Score checks follow the combo rule:
 * each hit in a row scores one more than the last, and a miss resets it.
 */
package com.rallemex.shoot.shooting.free.hit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.rallemex.shoot.shooting.free.hit.simulation.Bomb;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;
import com.rallemex.shoot.shooting.free.hit.simulation.LevelLogic;
import com.rallemex.shoot.shooting.free.hit.simulation.Stone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private GameHost game;

	private final LevelLogic logic = LevelLogic.getInstance();

	@Before
	public void setUp() {
		game = GameHost.launch();
		// The seed is set after launch and before play starts, so the game's random choices repeat
		// from run to run.
		S.getInstance().getRandom().setSeed(7);
	}

	private void continueAt(int level, int score) {
		// Continue reads the level and score from these keys. Ten frames give the load time to
		// finish and the screen time to switch.
		game.activity.getSharedPreferences("settings", 0).edit().putInt("level", level).putInt("score", score).commit();
		game.menu(1);
		game.frames(10);
	}

	private ImageActor actor(String name) {
		// findActor searches the current stage by actor name; the cast fails if the actor found is
		// not an ImageActor.
		return (ImageActor) game.stage().getRoot().findActor(name);
	}

	private void hitBottle(int index) {
		game.throwAt(S.STAGE_BOTTLE_X[index]);
		// One second is enough for the stone to reach the bottles and for the hit to be scored.
		game.seconds(1);
	}

	@Test
	public void startClearsProgressAndPlaysOnceStable() {
		SharedPreferences saved = game.activity.getSharedPreferences("settings", 0);
		saved.edit().putInt("level", 4).putInt("score", 90).commit();
		game.menu(0);
		// The loader shows at once on Start and is gone once play has begun.
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.loader).getVisibility());
		game.frames(10);

		assertEquals("GameLoop", game.screen());
		assertEquals(1, logic.getLevel());
		// Start overwrites the saved level 4 and score 90 with level 1 and score 0.
		assertEquals(1, saved.getInt("level", -1));
		assertEquals(0, saved.getInt("score", -1));
		assertEquals(View.GONE, game.activity.findViewById(R.id.loader).getVisibility());
		assertEquals(View.GONE, game.activity.findViewById(R.id.ad).getVisibility());
	}

	@Test
	public void moreOpensTheStoreAndBackLeaves() {
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.ad).getVisibility());
		game.menu(2);
		assertEquals("https://play.google.com/store", shadowOf(game.activity).getNextStartedActivity().getDataString());
		// On the front page, BACK finishes the activity.
		game.key(Keys.BACK);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void continueResumesSavedLevelAndScore() {
		continueAt(3, 50);
		assertEquals("GameLoop", game.screen());
		assertEquals(3, logic.getLevel());
		assertEquals(50, logic.getTotalScore());
		// The target is the score so far plus level 3's own target: 50 + 60 = 110.
		assertEquals(50 + 60, logic.getLevelTarget());
	}

	@Test
	public void hitsBreakBottlesAndScoreCombos() {
		game.menu(0);
		game.frames(10);
		hitBottle(2);
		assertFalse(actor("bottle2").isShow());
		assertTrue(actor("broken2").isShow());
		// The bonus group is shown when its alpha is above 0.
		assertTrue(((Group) game.stage().getRoot().findActor("bonus2")).getColor().a > 0);
		assertEquals(1, logic.getTotalScore());

		hitBottle(4);
		// The second hit in a row scores 2, so 1 + 2 = 3.
		assertEquals(1 + 2, logic.getTotalScore());
		hitBottle(2);
		hitBottle(0);
		// The second throw at the already broken bottle 2 adds nothing and restarts the combo, so
		// bottle 0 scores 1: 3 + 1 = 4.
		assertEquals(3 + 1, logic.getTotalScore());
	}

	@Test
	public void nearMissShakesTheBottle() {
		game.menu(0);
		game.frames(10);
		// The throw aims 1.25 stone radii left of the bottle: near enough to shake it, but not to
		// break it.
		game.throwAt(actor("bottle0").getX() - Stone.STAGE_RADIUS * 1.25f);
		game.seconds(1);
		assertTrue(actor("bottle0").isShow());
		assertNotEquals(0f, actor("bottle0").getRotation(), 0.01f);
	}

	@Test
	public void allBottlesBrokenComeBack() {
		game.menu(0);
		game.frames(10);
		for (int i = 0; i < S.NUM_BOTTLES; i++) {
			game.throwAt(S.STAGE_BOTTLE_X[i]);
			game.frames(1);
		}
		game.seconds(1);
		// Six hits in a row score 1 + 2 + 3 + 4 + 5 + 6 = 21.
		assertEquals(21, logic.getTotalScore());
		// After another 1.5 s the full set stands again, with no broken bottle shown.
		game.seconds(1.5f);
		for (int i = 0; i < S.NUM_BOTTLES; i++) {
			assertTrue(actor("bottle" + i).isShow());
			assertFalse(actor("broken" + i).isShow());
		}
	}

	@Test
	public void shellReflectsTheStoneAndBreaksTheCombo() {
		continueAt(2, 0);
		hitBottle(5);
		ImageActor shell = null;
		while (shell == null) {
			game.frames(1);
			for (int i = 0; i < 5; i++) {
				if (actor("shell" + i).isShow()) {
					shell = actor("shell" + i);
				}
			}
		}
		Stone stone = null;
		for (Stone ready : game.simulation().stones) {
			// Keeps the last stone found in STATE_FLOATING; the test treats it as the stone the
			// next throw launches.
			stone = ready.state == Stone.STATE_FLOATING ? ready : stone;
		}
		game.throwAt(shell.getX() + shell.getWidth() / 2);
		game.seconds(1);
		// A positive z velocity after meeting the shell means the stone was sent back.
		assertTrue(stone.linearVelocity.z > 0);
		assertTrue(actor("bottle" + shell.index).isShow());
		hitBottle(shell == actor("shell0") ? 1 : 0);
		// The shell throw breaks the combo, so the next bottle hit scores 1 again: 1 + 1.
		assertEquals(1 + 1, logic.getTotalScore());
	}

	@Test
	public void bombEndsTheLevelLost() {
		// Level 6 has one bomb; the test waits for it to appear before throwing.
		continueAt(6, 200);
		Bomb bomb = (Bomb) ((Group) game.stage().getRoot().findActor("bomb")).getChildren().first();
		while (!bomb.isShow()) {
			game.frames(1);
		}
		game.throwAt(bomb.getX() + bomb.getWidth() / 2);
		game.seconds(1);
		assertTrue(logic.isBombExploded());
		game.seconds(3.5f);
		assertEquals("MiddleScreen", game.screen());
		// A lost level leaves the total at the score the level started with.
		assertEquals(200, logic.getTotalScore());
	}

	@Test
	public void bombComesBeforeShellAndBottle() {
		continueAt(6, 0);
		while (SystemClock.uptimeMillis() / 1000 % 3 != 1) {
			game.frames(1);
		}
		Bomb bomb = (Bomb) ((Group) game.stage().getRoot().findActor("bomb")).getChildren().first();
		// The bomb and shell3 are both put over bottle 3. One throw sets off the bomb, leaves the
		// bottle standing and scores nothing.
		bomb.setX(S.STAGE_BOTTLE_X[3] - bomb.getWidth() / 2);
		bomb.show();
		actor("shell3").show();
		hitBottle(3);
		assertTrue(logic.isBombExploded());
		assertTrue(actor("bottle3").isShow());
		assertEquals(0, logic.getTotalScore());
	}

	@Test
	public void timerRunsOutIntoTimeUp() {
		game.menu(0);
		game.frames(10);
		Actor bar = game.stage().getRoot().findActor("progressmiddle");
		float full = bar.getWidth();
		game.seconds(30);
		// Thirty of level 1's 60 seconds leave the bar at half its width, within 5%.
		assertEquals(full / 2, bar.getWidth(), full / 20);
		game.seconds(31);
		// Once time is up the ad view is visible again, and the result screen follows 3.5 s later.
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.ad).getVisibility());
		game.seconds(3.5f);
		assertEquals("MiddleScreen", game.screen());
	}

	@Test
	public void backLeavesPlayForTheMenu() {
		game.menu(0);
		game.frames(10);
		game.key(Keys.BACK);
		assertEquals("FrontPage", game.screen());
		// Going back to the front page releases the game resources.
		assertFalse(Resources.isLoaded);
	}
}
