/*
 * Image actor that the tween library can animate on x, y and rotation, used here for a slide-in
 * with a bounce.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import aurelienribon.libgdx.tween.Tween;
import aurelienribon.libgdx.tween.Tweenable;
import aurelienribon.libgdx.tween.callbacks.TweenCompleteCallback;
import aurelienribon.libgdx.tween.equations.Bounce;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;
import com.rallemex.shoot.shooting.free.hit.simulation.TweenTypes;

/**
 * Title image that slides in. It exposes the x, y and rotation tween types.
 */
public class MiddleTitle extends ImageActor implements Tweenable {

	public MiddleTitle(String name, TextureRegion textureRegion) {
		super(name, textureRegion);
		// A centred origin lets MiddleScreen find the title's middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Tweens x from 100 units to the left back to the current x over 2000, with a bounce at the
	 * end, so setPosition must be called first; the callback runs on completion.
	 */
	public void pop(TweenCompleteCallback callback) {
		Tween.from(this, TweenTypes.X, Bounce.OUT,
				getX() - 100, 2000).onComplete(callback);
	}

	/**
	 * Unknown tween types read as 0, and updates to them are ignored.
	 */
	@Override
	public float getTweenValue(int tweenType) {
		switch (tweenType) {
		case TweenTypes.X:
			return getX();
		case TweenTypes.Y:
			return getY();
		case TweenTypes.ROTATION:
			return getRotation();
		default:
			return 0;
		}
	}

	@Override
	public void tweenUpdated(int tweenType, float newValue) {
		switch (tweenType) {
		case TweenTypes.X:
			setX(newValue);
			break;
		case TweenTypes.Y:
			setY(newValue);
			break;
		case TweenTypes.ROTATION:
			setRotation(newValue);
			break;
		default:
			break;
		}
	}

}
