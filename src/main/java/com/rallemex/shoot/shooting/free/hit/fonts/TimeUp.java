/*
 * Holds a time-up image that starts hidden. On pop, over three seconds, it rises 40 units, fades
 * in and stretches to 2.5 by 2 around its center, then runs the listener.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallemex.shoot.shooting.free.hit.OnActionCompleted;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;

public class TimeUp extends ImageActor {

	private static final float DURATION = 3f;

	public TimeUp(String name, TextureRegion region) {
		super(name, region);

		// With the origin at the center, the scale in pop grows outward from the middle instead of
		// from the lower-left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		hide();
	}

	public void pop(OnActionCompleted actionListener) {

		Action parallel = Actions.parallel(Actions.moveBy(0, 40, DURATION),
				Actions.fadeIn(DURATION), Actions.scaleTo(2.5f, 2, DURATION));

		addAction(Actions.sequence(parallel, Actions.run(actionListener)));

	}
}
