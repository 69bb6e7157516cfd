/*
 * Animates a bottle lid popping off when shot. record stores the lid's rest pose on top of a given
 * bottle, and flyTo resets to that pose before tweening, so record must come first. X and rotation
 * tween linearly for the full 2500. Y rises with a cubic ease-out for 500, then falls back with a
 * cubic ease-in for 2000, so both tracks end together. The Tweenable methods map each TweenTypes
 * id onto the actor's X, Y or rotation, and any other id reads as 0 and is ignored.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import aurelienribon.libgdx.tween.Tween;
import aurelienribon.libgdx.tween.TweenSequence;
import aurelienribon.libgdx.tween.Tweenable;
import aurelienribon.libgdx.tween.equations.Cubic;
import aurelienribon.libgdx.tween.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallemex.shoot.shooting.free.hit.S;

import java.util.Random;

public class Lid extends ImageActor implements Tweenable {
	private static final int DURATION = 2500;
	private static final int DURATION_1 = 500;
	private static final int DURATION_2 = 2000;

	public Lid(String name, TextureRegion region) {
		super(name, region);
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
	}

	public void flyTo(float y, float height) {
		Random r = S.getInstance().getRandom();
		// Horizontal drift lies in -50 to 50.
		float driftX = (r.nextFloat() - 0.5f) * 100;
		float spin;
		// Draws spin in -360 to 360, repeating until its magnitude is at least 180, so the lid
		// always turns visibly.
		do {
			spin = (r.nextFloat() - 0.5f) * 720;
		} while (Math.abs(spin) < 180);

		reset();
		show();
		// getX here is already the recorded X, because reset ran just above.
		Tween.to(this, TweenTypes.X, Linear.INOUT, this.getX() + driftX, DURATION);
		Tween.to(this, TweenTypes.ROTATION, Linear.INOUT, spin, DURATION);
		// The peak lies between height and 1.5×height above the landing y.
		TweenSequence.start(Tween.to(this, TweenTypes.Y, Cubic.OUT, y + height + r.nextFloat() * height / 2,
				DURATION_1), Tween.to(this, TweenTypes.Y, Cubic.IN, y, DURATION_2));
	}

	@Override
	public float getTweenValue(int type) {
		float result = 0.0f;
		switch (type) {
		case TweenTypes.X:
			result = getX();
			break;
		case TweenTypes.Y:
			result = getY();
			break;
		case TweenTypes.ROTATION:
			result = getRotation();
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void tweenUpdated(int type, float newV) {
		switch (type) {
		case TweenTypes.X:
			setX(newV);
			break;
		case TweenTypes.Y:
			setY(newV);
			break;
		case TweenTypes.ROTATION:
			setRotation(newV);
			break;
		default:
			break;
		}
	}

	private float recordX;
	private float recordY;

	public void record(Bottle b) {
		recordX = b.getX();
		// Aligns the lid's top with the bottle's top. For a bottle at y 100, height 80 and a lid
		// of height 20, this gives 160.
		recordY = b.getY() + b.getHeight() - this.getHeight();
	}

	public void reset() {
		this.setX(recordX);
		this.setY(recordY);
		this.setRotation(0);
	}
}
