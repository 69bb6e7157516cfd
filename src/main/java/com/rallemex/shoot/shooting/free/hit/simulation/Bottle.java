/*
 * Image actor that wobbles: each shake tilts 8 degrees over 0.2 and back over 0.2, pivoting on its
 * right or left edge.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Bottle extends ImageActor {

	private static final float DURATION = 0.2f;
	private static final float STEP = 8f;

	public Bottle(String name, TextureRegion textureRegion) {
		super(name, textureRegion);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void shakeRight() {
		// Pivots on the right edge and starts upright, so the first tilt is clockwise.
		setOriginX(getWidth());
		setRotation(0f);
		addAction(Actions.sequence(Actions.rotateBy(-STEP, DURATION),
				Actions.rotateBy(STEP, DURATION)));
	}

	public void shakeLeft() {
		setOriginX(0);
		setRotation(0f);

		addAction(Actions.sequence(Actions.rotateBy(STEP, DURATION),
				Actions.rotateBy(-STEP, DURATION)));
	}

}
