/*
 * Encodes visibility purely in the colour's alpha. isShow means alpha above zero, and show and
 * hide set it to 1 or 0. draw skips all work when either its own alpha or the parent alpha is
 * zero. The delayed variants queue a zero-length fade that fires after the delay.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageActor extends Image {
	public int index;

	public ImageActor(String name, TextureRegion region) {
		super(region);
		this.setName(name);
	}

	public ImageActor(String name, Drawable drawable) {
		super(drawable);
		this.setName(name);
	}

	public boolean isShow() {
		return getColor().a > 0.f;
	}

	public void show() {
		getColor().a = 1.f;
	}

	public void hide() {
		getColor().a = 0.0f;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (getColor().a != 0 && parentAlpha != 0)
			super.draw(batch, parentAlpha);
	}

	public void hideAfterDelay(float delay) {
		// The visibility test is made when this is called, not when the delayed fade fires.
		if (isShow()) {
			this.addAction(Actions.delay(delay, Actions.fadeOut(0.f)));
		}
	}

	public void showAfterDelay(float delay) {
		if (!isShow()) {
			this.addAction(Actions.delay(delay, Actions.fadeIn(0.f)));
		}
	}
}
