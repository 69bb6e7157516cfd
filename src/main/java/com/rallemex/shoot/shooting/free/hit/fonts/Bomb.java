/*
 * Hidden image actor that, when popped, rises 40 units, fades in and doubles its scale over three
 * seconds, then runs the given listener.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallemex.shoot.shooting.free.hit.OnActionCompleted;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;

public class Bomb extends ImageActor {

	private static final float DURATION = 3.0f;

	public Bomb(String name, TextureRegion textureRegion) {
		super(name, textureRegion);

		hide();
		// A centred origin makes scaleTo grow the image about its middle rather than its
		// bottom-left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void pop(OnActionCompleted actionListener) {

		Action moveBy = Actions.moveBy(0, 40, DURATION);
		Action fadeIn = Actions.fadeIn(DURATION);
		Action scaleUp = Actions.scaleTo(2, 2, DURATION);

		Action concurrent = Actions.parallel(moveBy, fadeIn, scaleUp);
		// The listener runs only after all three parallel actions have finished.
		addAction(Actions.sequence(concurrent, Actions.run(actionListener)));
	}
}
