/*
 * Bonus-sign image animated by the tween library through the Tweenable interface, where
 * getTweenValue reads and tweenUpdated writes X, Y or rotation by tween type. pop shows the sign
 * and bounces it 50 units upward with a duration of 1000; when that tween completes, the callback
 * queues a two-second scene2d fade-out on the actor.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import aurelienribon.libgdx.tween.Tween;
import aurelienribon.libgdx.tween.Tweenable;
import aurelienribon.libgdx.tween.callbacks.TweenCompleteCallback;
import aurelienribon.libgdx.tween.equations.Bounce;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;
import com.rallemex.shoot.shooting.free.hit.simulation.TweenTypes;

public class Bonus extends ImageActor implements Tweenable {

	private static final int SPRITE_ACCESSOR_X = TweenTypes.X;
	private static final int SPRITE_ACCESSOR_Y = TweenTypes.Y;
	private static final int SPRITE_ACCESSOR_ROTATION = TweenTypes.ROTATION;

	/**
	 * One callback instance serves every pop, so each pop ends with the same fade.
	 */
	private final TweenCompleteCallback callback = new TweenCompleteCallback() {

		@Override
		public void tweenComplete(Tween tween) {
			addAction(Actions.fadeOut(2.0f));
		}
	};

	public Bonus(String name, TextureRegion textureRegion) {
		super(name, textureRegion);
		setOrigin(getWidth() / 2, getHeight() / 2);
		// Scaling by 2 about the centred origin set above draws the sign at double size without
		// shifting its centre.
		setScale(2.0f, 2.0f);
		hide();
	}

	public void pop() {
		show();

		Tween.to(this, SPRITE_ACCESSOR_Y, Bounce.OUT, getY() + 50.0f, 1000L)
				.onComplete(callback);
	}

	@Override
	public float getTweenValue(int tweenType) {
		switch (tweenType) {
		case SPRITE_ACCESSOR_X:
			return getX();
		case SPRITE_ACCESSOR_Y:
			return getY();
		case SPRITE_ACCESSOR_ROTATION:
			return getRotation();
		default:
			break;
		}

		// Unknown tween types read as 0 here and are ignored by tweenUpdated.
		return 0;
	}

	@Override
	public void tweenUpdated(int tweenType, float newValue) {
		switch (tweenType) {
		case SPRITE_ACCESSOR_X:
			setX(newValue);
			break;
		case SPRITE_ACCESSOR_Y:
			setY(newValue);
			break;
		case SPRITE_ACCESSOR_ROTATION:
			setRotation(newValue);
			break;
		default:
			break;
		}
	}
}
