/*
 * Turns swipes into throws. Every touch first goes to the simulation's stage. A touch that starts
 * in the lower-middle zone and is released within a second calls throwStone with the drag vector
 * and the hold time.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.rallemex.shoot.shooting.free.hit.simulation.Simulation;

public class InputLogic extends InputAdapter {

	private int x, y;

	private long mDownTime = 0;

	private final Vector2 direction = new Vector2();

	private boolean isValidInput = false;

	private final Simulation mSimulation;

	private final int left, right, top, bottom;

	public InputLogic(Simulation simulation) {
		mSimulation = simulation;

		// The zone spans the middle three fifths of the width and the bottom quarter of the
		// height, in y-down screen pixels. For example, on 480 by 800 it covers x 96 to 384 and y
		// 600 to 800.
		int w = Gdx.graphics.getWidth();
		left = w / 5;
		right = w * 4 / 5;

		int h = Gdx.graphics.getHeight();
		top = h * 3 / 4;
		bottom = h;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		mSimulation.stage.touchDown(x, y, pointer, button);
		// The hold is timed from every press, but only presses inside the zone arm a throw.
		mDownTime = System.currentTimeMillis();
		if (x >= left && x <= right && y >= top && y <= bottom) {
			isValidInput = true;
			this.x = x;
			this.y = y;
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		mSimulation.stage.touchUp(x, y, pointer, button);
		if (isValidInput) {
			isValidInput = false;

			long d = System.currentTimeMillis() - mDownTime;
			// A hold longer than 1000 ms just disarms without throwing.
			if (d <= 1000) {
				// y is flipped because screen y grows downward. A drag from (200, 700) to (250,
				// 500) gives the vector (50, 200).
				direction.set(x - this.x, this.y - y);
				mSimulation.throwStone(direction, d);
			}
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case Keys.BACK:
			mSimulation.back();
			break;
		}
		// BACK calls simulation.back, but the result still comes from InputAdapter, which does not
		// mark the key as handled.
		return super.keyDown(keycode);
	}
}
