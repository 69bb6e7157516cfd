package com.rallemex.shoot.shooting.free.hit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rallemex.shoot.shooting.free.hit.simulation.Stone;

import java.util.Random;

// singleton holding the shared game state and projection helpers
public class S {

	public static final int INVALID = -1;
	public static final int NUM_BOTTLES = 6;

	// stage resolution, portrait mode
	public static final int STAGE_WIDTH = 480;
	public static final int STAGE_HEIGHT = 800;
	public static final int STAGE_DESK_Y = 487;

	// input positions (stage coordinates)
	public static final float[] STAGE_BOTTLE_X = new float[NUM_BOTTLES];
	public static float STAGE_BOTTLE_Y = INVALID;

	// world camera field of view:
	public static final float NEAR = 0.1f;
	public static final float FAR = 80f;
	public static final float CAMERA_Z = 20f;
	public static final float TARGET_Z = -20f;
	private static PerspectiveCamera camera;

	// world projection points:
	public static final float[] TARGET_X = new float[NUM_BOTTLES];
	public static float TARGET_Y_DESK = INVALID;
	public static float TARGET_Y_BOTTLE = INVALID;
	public static final float FLOOR_Y = -7;
	
	public static final int[] SELECTED_WINE_TEXTURE_INDEX = new int[NUM_BOTTLES];

	// the singleton instance as well as supporting vectors
	private final static S INSTANCE = new S();

	private static Random random = new Random();

	/**
	 * Shared scratch vectors: each projection overwrites them, so results must be read before the
	 * next call and calls must not overlap across threads.
	 */
	private static final Vector3 vec3 = new Vector3();
	private static final Vector2 vec2 = new Vector2();

	/**
	 * method based on game resolution (local resolution). Find exact center (measuring the space between bottle equally)
	 */
	private static float getBottleXCenterOnStage(int bottleIndex) {
		final int width = STAGE_WIDTH;
		// Integer arithmetic splits the width into NUM_BOTTLES + 1 equal gaps: bottle 0 at 480 / 7
		// = 68, bottle 5 at 2880 / 7 = 411.
		return ((bottleIndex + 1) * width) / (NUM_BOTTLES + 1);
	}

	/**
	 * method based on Screen measurement
	 */
	private static float getBottleXCenterOnScreen(int bottleIndex) {
		final int width = Gdx.graphics.getWidth();
		return ((bottleIndex + 1) * width) / (NUM_BOTTLES + 1);
	}

	/**
	 * Scales by the stage's actual size, not STAGE_WIDTH or STAGE_HEIGHT, and flips y: stage y 487
	 * with stage and screen both 800 high gives 800 - 1 - 487 = 312.
	 */
	private static void stageToScreenCoordinates(Stage stage, float stageX, float stageY, Vector2 result) {
		// scale stage x to screen x
		result.x = (stageX / stage.getWidth()) * Gdx.graphics.getWidth();
		// scale stage y to screen y, flipping the axis
		result.y = Gdx.graphics.getHeight() - 1 - ((stageY / stage.getHeight()) * Gdx.graphics.getHeight());

	}

	public static void projectStonePosition() {
		// DEFAULT_Z is 20 / 2 = 10; the start height is the world y seen at 90% of screen height
		// at that depth.
		Stone.DEFAULT_Z = CAMERA_Z / 2;
		// Gdx coord system, Y = 0 is from bottom
		Stone.DEFAULT_Y = scrTo3D_Y(camera, 0, Gdx.graphics.getHeight() * .90f, Stone.DEFAULT_Z);
	}

	/**
	 * Projects the desk height to the target plane.
	 * @param stage
	 */
	public static void projectDeskTo3D(Stage stage) {
		// Must run before projectBottleYTo3D, which reads TARGET_Y_DESK.
		stageToScreenCoordinates(stage, 0, STAGE_DESK_Y, vec2);
		// constant Y from desk projected to TARGET_Z world

		TARGET_Y_DESK = scrTo3D_Y(camera, 0, vec2.y, TARGET_Z);
	}

	/**
	 * Computes the bottle centers on the stage and their projection on the target plane.
	 * @param stage
	 */
	public static void projectBottleXToStageAnd3D(Stage stage) {
		// STAGE_BOTTLE_Y is INVALID (-1) until assigned. vec2 is filled once; scrTo3D_X touches
		// only vec3, so vec2.y holds for every bottle.
		stageToScreenCoordinates(stage, 0, STAGE_BOTTLE_Y, vec2);
		for (int i = 0; i < S.NUM_BOTTLES; ++i) {
			// for screen coord
			STAGE_BOTTLE_X[i] = getBottleXCenterOnStage(i);
			// for projection
			TARGET_X[i] = scrTo3D_X(camera, getBottleXCenterOnScreen(i), vec2.y, TARGET_Z);
		}

	}

	/**
	 * Projects the bottle height to the target plane.
	 * @param stage
	 */
	public static void projectBottleYTo3D(Stage stage, Camera camera, float gameBottle) {
		// Uses the camera parameter, not the stored camera.
		stageToScreenCoordinates(stage, 0, gameBottle, vec2);
		// The radius below is stage units per world unit between desk and bottle height; equal
		// TARGET_Y values give infinity.
		TARGET_Y_BOTTLE = scrTo3D_Y(camera, 0, vec2.y, TARGET_Z);
		
		// compute the correct radius
		Stone.STAGE_RADIUS = 1.0f * (STAGE_BOTTLE_Y - STAGE_DESK_Y) / (TARGET_Y_BOTTLE - TARGET_Y_DESK);
	}

	/**
	 * Unprojecting screen z = 1 lands on the far plane, 80 units from the camera; similar
	 * triangles scale that to the target plane 20 - (-20) = 40 units away, halving it. Assumes the
	 * camera sits at x = y = 0 looking along -z.
	 */
	private static float scrTo3D_X(Camera camera, float screenX, float screenY, float targetZ) {
		// set the picking ray on screen coords
		vec3.set(screenX, screenY, 1);
		// project to world
		camera.unproject(vec3);
		// ratio to targetZ
		return (vec3.x / FAR) * (CAMERA_Z - targetZ);
	}

	private static float scrTo3D_Y(Camera camera, float screenX, float screenY, float targetZ) {
		// set the picking ray on screen coords
		vec3.set(screenX, screenY, 1);
		// project to world
		camera.unproject(vec3);
		// ratio to targetZ
		return (vec3.y / FAR) * (CAMERA_Z - targetZ);
	}

	/***** SINGLETON GAME STATE *******/

	private S() {

	}

	public static S getInstance() {
		return INSTANCE;
	}

	public void setCamera(PerspectiveCamera camera) {
		S.camera = camera;
	}

	public PerspectiveCamera getCamera() {
		return camera;
	}

	public Random getRandom() {
		return random;
	}

}
