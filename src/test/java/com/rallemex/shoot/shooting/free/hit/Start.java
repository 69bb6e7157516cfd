package com.rallemex.shoot.shooting.free.hit;

import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a device would: the launcher opens the game, whose frames are rendered; each
 * screen it reaches is printed. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		StrtActivity launcher = Robolectric.buildActivity(StrtActivity.class).setup().get();
		GameHost game = GameHost.launch(shadowOf(launcher).getNextStartedActivity());
		game.seconds(1);
		game.tap(40, 250, 160, 40); // Start
		game.seconds(1);
		game.key(Keys.BACK);
		game.seconds(1);
		for (ShadowLog.LogItem screen : ShadowLog.getLogsForTag("BottleGame")) {
			System.out.println("Screen: " + screen.msg);
		}
	}
}
