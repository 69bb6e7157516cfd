/*
 * Bomb actor with a three-state timer: shrink() makes it blink for 1.5 seconds, then it shows for
 * 2 seconds, then it hides. Each change of state resets stateTime, and only a shrink() call moves
 * it out of HIDE.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Bomb extends ImageActor {

	static final int HIDE = 0;
	static final int SHRINK = 1;
	static final int SHOW = 2;
	int state = HIDE;
	float stateTime = 0;

	public Bomb(String name, TextureRegion textureRegion) {
		super(name, textureRegion);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void update(float delta) {
		stateTime += delta;
		if (state == SHRINK) {
			if (stateTime >= 1.5f) {
				clearActions();
				show();
			}
		} else {
			// show
			if (state == SHOW) {
				if (stateTime >= 2f) {
					hide();
				}
			}
		}
	}

	public boolean isHide() {
		return state == HIDE;
	}

	@Override
	public boolean isShow() {
		return state == SHOW;
	}

	@Override
	public void show() {
		state = SHOW;
		super.show();
		stateTime = 0;
	}

	@Override
	public void hide() {
		state = HIDE;
		super.hide();
		stateTime = 0;
	}

	public void shrink() {
		state = SHRINK;
		stateTime = 0;
		// One blink cycle: fully opaque after 0.4, fully transparent after another 0.4, repeated
		// until update clears the actions.
		Action action = Actions.sequence(Actions.delay(0.4f,
				Actions.fadeIn(0f)), Actions.delay(0.4f, Actions.fadeOut(0f)));
		this.addAction((Actions.forever(action)));
	}

}
