package com.rallemex.shoot.shooting.free.hit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.rallemex.shoot.shooting.free.hit.screens.InputLogic;
import com.rallemex.shoot.shooting.free.hit.simulation.Physics;
import com.rallemex.shoot.shooting.free.hit.simulation.Simulation;
import com.rallemex.shoot.shooting.free.hit.simulation.Stone;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GLStandIn;

/**
 * Plays the GL thread's part for MainActivity under Robolectric: hands the GL stand-in to libGDX,
 * renders frames on a fake clock and passes touches and keys to Gdx.input's processor.
 */
public class GameHost {

	public static final GL10 GL = GLStandIn.create();

	public final ActivityController<MainActivity> controller;

	public final MainActivity activity;

	private final AndroidGraphics graphics;

	/** Tests that start libGDX share this: its 0.9.9 desktop natives are x86-64 only. */
	public static void assumeNatives() {
		try {
			new SharedLibraryLoader().load("gdx");
		} catch (Throwable e) {
			Assume.assumeNoException("libGDX 0.9.9's desktop natives do not load here", e);
		}
	}

	public static GameHost launch() {
		return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	public static GameHost launch(Intent intent) {
		assumeNatives();
		// The host's media player knows no files; every asset plays as a ten-minute clip.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			}
		});
		return new GameHost(Robolectric.buildActivity(MainActivity.class, intent).setup());
	}

	private GameHost(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.graphics = (AndroidGraphics) Gdx.graphics;
		try {
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, GL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		graphics.onSurfaceChanged(GL, 480, 800);
		frames(1);
	}

	public void frame(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
		graphics.onDrawFrame(GL);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame(20);
		}
	}

	public void seconds(float seconds) {
		frames((int) (seconds * 50));
	}

	/** The screen the game switched to last. */
	public String screen() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BottleGame");
		return logs.get(logs.size() - 1).msg;
	}

	public InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	public void touch(int x, int y) {
		input().touchDown(x, y, 0, 0);
		input().touchUp(x, y, 0, 0);
		frames(1);
	}

	public void key(int keycode) {
		input().keyDown(keycode);
		frames(1);
	}

	/** Taps the middle of the given box in the current screen's stage coordinates. */
	public void tap(float x, float y, float width, float height) {
		Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x + width / 2, y + height / 2));
		touch((int) screen.x, (int) screen.y);
	}

	public Stage stage() {
		Object processor = input();
		return processor instanceof InputLogic ? simulation().stage : (Stage) field(processor, "stage");
	}

	public Simulation simulation() {
		return (Simulation) field(input(), "mSimulation");
	}

	/** Taps a front-page button: 0 Start, 1 Continue, 2 More, 3 Score. */
	public void menu(int row) {
		tap(40, 250 - 50 * row, 160, 40);
	}

	/**
	 * Swipes up in the throw zone so that the stone is at stage x when it is tested, 0.98 s after
	 * the throw at z = -19.4, which lies 39.4 from the camera against the target plane's 40.
	 */
	public void throwAt(float stageX) {
		float worldX = (stageX - 240) * S.TARGET_X[0] / (S.STAGE_BOTTLE_X[0] - 240) * 39.4f / 40 / 0.98f;
		float up = Physics.getStartVelocity(1, S.TARGET_Y_BOTTLE - Stone.DEFAULT_Y);
		input().touchDown(240, 700, 0, 0);
		input().touchUp(240 + Math.round(400 * worldX / up), 300, 0, 0);
	}

	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
