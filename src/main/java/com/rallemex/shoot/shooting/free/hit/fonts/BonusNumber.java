/*
 * ImageNumber that, on popUp, returns to its stored Y, shows, rises 40 units while fading out over
 * two seconds, then moves back down 40 at once.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class BonusNumber extends ImageNumber {

	private float oY;

	public BonusNumber(String name, Array<TextureAtlas.AtlasRegion> bonusNumbers) {
		super(name, bonusNumbers);
	}

	/**
	 * Overridden to store the start height for popUp instead of setting the group's origin.
	 */
	@Override
	public void setOriginY(float y) {
		this.oY = y;
	}

	public void popUp() {
		setY(oY);
		show();

		Action moveUp = Actions.moveBy(0, 40, 2.0f);
		Action fadeOut = Actions.fadeOut(2.0f);

		Action concurrent = Actions.parallel(moveUp, fadeOut);
		addAction(Actions.sequence(concurrent, Actions.moveBy(0, -40, 0)));
	}

}
