package com.rallemex.shoot.shooting.free.hit.screens;

import aurelienribon.libgdx.tween.Tween;
import aurelienribon.libgdx.tween.Tweenable;
import aurelienribon.libgdx.tween.callbacks.TweenCompleteCallback;
import aurelienribon.libgdx.tween.equations.Bounce;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;

/**
 * Title image that slides in. It exposes tween types 0 = x, 1 = y and 2 = rotation.
 */
public class MiddleTitle extends ImageActor implements Tweenable {

	public MiddleTitle(String name, TextureRegion textureRegion) {
		super(name, textureRegion);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Tween.from animates x from getX() - 100 back to the current x, with a bounce, over a
	 * duration of 2000. The callback runs when the tween completes.
	 */
	public void pop(TweenCompleteCallback callback) {
		// tween type 0 is the x position
		Tween.from(this, 0, Bounce.OUT,
				getX() - 100, 2000).onComplete(callback);
	}

	// tween types: 0 = x, 1 = y, 2 = rotation
	@Override
	public float getTweenValue(int tweenType) {
		switch (tweenType) {
		case 0:
			return getX();
		case 1:
			return getY();
		case 2:
			return getRotation();
		default:
			// Unknown tween types read as 0 and are ignored in tweenUpdated.
			return 0;
		}
	}

	@Override
	public void tweenUpdated(int tweenType, float newValue) {
		switch (tweenType) {
		case 0:
			setX(newValue);
			break;
		case 1:
			setY(newValue);
			break;
		case 2:
			setRotation(newValue);
			break;
		default:
			break;
		}
	}

}
