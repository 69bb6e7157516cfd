/*
 * Drives whole levels to their result screen and then acts on it. playToResult breaks the given
 * bottles in one combo and waits out the time. result taps one of the three buttons by its box in
 * stage coordinates. The tests check the saved "settings" keys (level, score, best, sound), the
 * score and best labels read by reflection, and what each button leads to.
 */
package com.rallemex.shoot.shooting.free.hit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.rallemex.shoot.shooting.free.hit.fonts.SoundButton;
import com.rallemex.shoot.shooting.free.hit.simulation.LevelLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	private GameHost game;

	private SharedPreferences settings;

	private final LevelLogic logic = LevelLogic.getInstance();

	@Before
	public void setUp() {
		game = GameHost.launch();
		settings = game.activity.getSharedPreferences("settings", 0);
	}

	/** Plays the level to its time-up, breaking the given bottles first. */
	private void playToResult(int... bottles) {
		game.frames(10);
		for (int bottle : bottles) {
			game.throwAt(S.STAGE_BOTTLE_X[bottle]);
			game.frames(1);
		}
		// Sixty-four seconds is enough to outlast a 60-second level and its switch to the result
		// screen.
		game.seconds(64);
		assertEquals("MiddleScreen", game.screen());
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.ad).getVisibility());
		// Gives the result screen time to settle before any button is tapped.
		game.seconds(2.5f);
	}

	/** Taps Next or Retry (0), Back (1) or Submit (2) on the result screen. */
	private void result(int button) {
		// The buttons share x 130 and a 120 by 40 box, with bottoms at y 160, 100 and 40.
		game.tap(130, new int[] { 160, 100, 40 }[button], 120, 40);
		game.frames(2);
	}

	@Test
	public void winSavesProgressAndNextPlaysTheNextLevel() {
		game.menu(0);
		playToResult(0, 1, 2, 3, 4, 5);
		assertNotNull(game.stage().getRoot().findActor("stageclear"));
		// The labels are private fields on the result screen's input processor, so they are read
		// by reflection.
		assertEquals("Score: 21", GameHost.field(game.input(), "score"));
		assertEquals("Best: 21", GameHost.field(game.input(), "best"));
		assertEquals(2, settings.getInt("level", 0));
		// A win saves the next level and the new total: level 2 and score 21.
		assertEquals(21, settings.getInt("score", 0));

		result(0);
		assertEquals("GameLoop", game.screen());
		assertEquals(2, logic.getLevel());
		// Level 2's own target of 40 is added to the 21 carried over.
		assertEquals(21 + 40, logic.getLevelTarget());
	}

	@Test
	public void lossKeepsProgressAndRetryRestoresTheScore() {
		settings.edit().putInt("level", 2).putInt("score", 30).putInt("best", 99).commit();
		game.menu(1);
		playToResult(3);
		assertNotNull(game.stage().getRoot().findActor("stagefail"));
		// One hit lifts 30 to 31, short of the target of 30 + 40 = 70, so the level is lost. The
		// stored score stays 30 and the best stays 99.
		assertEquals("Score: 31", GameHost.field(game.input(), "score"));
		assertEquals("Best: 99", GameHost.field(game.input(), "best"));
		assertEquals(2, settings.getInt("level", 0));
		assertEquals(30, settings.getInt("score", 0));

		result(0);
		assertEquals("GameLoop", game.screen());
		assertEquals(2, logic.getLevel());
		// Retry restores the score the level started with.
		assertEquals(30, logic.getTotalScore());
	}

	@Test
	public void submittedScoreIsListedAndBackLeavesForTheMenu() {
		settings.edit().putInt("level", 3).putInt("score", 4321).commit();
		game.menu(1);
		playToResult();
		result(2);
		result(1);
		assertEquals("FrontPage", game.screen());

		game.menu(3);
		AlertDialog scores = ShadowAlertDialog.getLatestAlertDialog();
		// The high-score list shows the submitted score after a position number and a dot.
		assertTrue(shadowOf(scores).getMessage().toString().contains(". 4321"));
	}

	@Test
	public void bonusLevelIsAlwaysWon() {
		// Level 5 is a bonus level; it is won even with no hits, and level 6 is saved.
		settings.edit().putInt("level", 5).putInt("score", 0).commit();
		game.menu(1);
		assertTrue(game.stage().getRoot().findActor("bonussign").getColor().a > 0);
		playToResult();
		assertNotNull(game.stage().getRoot().findActor("stageclear"));
		assertEquals(6, settings.getInt("level", 0));
	}

	@Test
	public void soundButtonSilencesMusicAndIsRemembered() {
		game.menu(0);
		game.frames(10);
		assertTrue(SoundButton.isSoundOn);
		// The sound button's box is near the top right of the play stage.
		game.tap(420, 715, 40, 40);
		assertFalse(SoundButton.isSoundOn);
		assertFalse(settings.getBoolean("sound", true));
		playToResult();
		assertFalse(Resources.music.isPlaying());

		result(0);
		game.frames(10);
		game.tap(420, 715, 40, 40);
		assertTrue(settings.getBoolean("sound", false));
		playToResult();
		assertTrue(Resources.music.isPlaying());
	}

	@Test
	public void helpShowsOnLevelOneUntilSwitchedOff() {
		PreferenceWrapper.enableHelp(game.activity, true);
		game.menu(0);
		game.frames(10);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.frames(1);
		assertFalse(PreferenceWrapper.isShowHelp(game.activity));

		game.key(com.badlogic.gdx.Input.Keys.BACK);
		game.menu(0);
		game.frames(10);
		// The latest dialog is still the first one, so none was shown on the second start.
		assertEquals(help, ShadowAlertDialog.getLatestAlertDialog());
	}
}
