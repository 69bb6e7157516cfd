/*
 * Image label that pops up from originalY: it shows, rises 40 units while fading out over two
 * seconds, then drops back 40 at once. The listener overload runs its listener after that.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallemex.shoot.shooting.free.hit.OnActionCompleted;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;

public class PopupImageActor extends ImageActor {

	/**
	 * Start height set by the creator; both popUp methods reset Y to it before each rise.
	 */
	public float originalY;

	public PopupImageActor(String name, TextureRegion textureRegion) {
		super(name, textureRegion);

		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void popUp() {
		setY(originalY);
		show();

		Action moveUp = Actions.moveBy(0, 40, 2.0f);
		Action fadeOut = Actions.fadeOut(2.0f);

		Action concurrent = Actions.parallel(moveUp, fadeOut);
		addAction(Actions.sequence(concurrent, Actions.moveBy(0, -40, 0)));
	}
	
	public void popUp(OnActionCompleted listener) {
		setY(originalY);
		show();

		Action moveUp = Actions.moveBy(0, 40, 2.0f);
		Action fadeOut = Actions.fadeOut(2.0f);

		Action concurrent = Actions.parallel(moveUp, fadeOut);
		Action moveDown = Actions.moveBy(0, -40, 0);
		
		Action action = Actions.sequence(concurrent, moveDown);		
		addAction(Actions.sequence(action, Actions.run(listener)));
	}

	/**
	 * Shows in place and fades out over two seconds without moving.
	 */
	public void showUp() {
		show();
		addAction(Actions.fadeOut(2.0f));
	}
}
