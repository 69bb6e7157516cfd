/*
 * Draws a brief flash that starts hidden. pop centres it on pos through its middle origin, resets
 * the scale, applies a random 0–179 degree rotation, and shows it. It then grows to double size
 * while fading over 0.3 s, leaving alpha at 0 so isShow is false afterwards.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallemex.shoot.shooting.free.hit.S;

public class Shine extends ImageActor {

	private static final float DURATION = 0.3f;

	public Shine(String name, TextureRegion region) {
		super(name, region);
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.hide();
	}

	public void pop(Vector2 pos) {
		this.setX(pos.x - this.getOriginX());
		this.setY(pos.y - this.getOriginY());
		this.setScale(1.f, 1.f);
		this.setRotation(S.getInstance().getRandom().nextInt(180));
		show();
		this.addAction(Actions.parallel(Actions.scaleTo(2.f, 2.f, DURATION), Actions.fadeOut(DURATION)));
	}
}
