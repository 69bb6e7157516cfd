/*
 * Image actor that plays a frame animation by swapping the region of its drawable as it acts.
 * start() begins playback at time 0, and each act shows the frame for the elapsed time. A
 * non-looping run ends by returning to the first frame and calling the optional completion
 * listener.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class AnimatedActor extends ImageActor {
	/**
	 * A startTime of -1 means stopped; any other value is the seconds since start.
	 */
	private static final float INVALID = -1f;
	private float startTime = INVALID;
	private final Animation animation;
	private final TextureRegionDrawable drawable;
	/**
	 * Length of one run: 4 frames at 0.35 give 1.4.
	 */
	private final float duration;
	private final boolean isAutoResize;
	public boolean looping = false;
	private OnCompleteListener listener;

	public AnimatedActor(String name, float frameDuration, boolean isAutoResize, Array<TextureAtlas.AtlasRegion> list) {
		super(name, new TextureRegionDrawable(list.first()));
		setOrigin(getWidth() / 2, getHeight() / 2);
		this.drawable = (TextureRegionDrawable) getDrawable();
		this.animation = new Animation(frameDuration, list);
		this.duration = list.size * frameDuration;
		this.isAutoResize = isAutoResize;

	}

	public AnimatedActor(String name, float frameDuration, boolean isAutoResize, TextureRegion[] list) {
		super(name, new TextureRegionDrawable(list[0]));
		setOrigin(getWidth() / 2, getHeight() / 2);
		this.drawable = (TextureRegionDrawable) getDrawable();
		this.animation = new Animation(frameDuration, list);
		this.duration = list.length * frameDuration;
		this.isAutoResize = isAutoResize;

	}

	/**
	 * A null listener keeps any listener set earlier, and a listener stays set for later runs.
	 */
	public void start(OnCompleteListener listener) {
		start();
		if (listener != null) {
			this.listener = listener;
		}
	}

	public void start() {
		startTime = 0;
	}

	private final OnCompleteListener hide = new OnCompleteListener() {
		@Override
		public void complete() {
			hide();
		}
	};

	/**
	 * The actor hides itself when a non-looping run ends; a looping run never completes.
	 */
	public void hideAfterAnimation() {
		start(hide);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (startTime != INVALID) {
			// The frame is picked before time advances, so the first act shows frame 0.
			TextureRegion newRegion = animation.getKeyFrame(startTime, looping);
			useRegion(newRegion);
			startTime += delta;
			if (startTime >= duration && !looping) { // finished animation, back to the first frame
				startTime = INVALID;
				newRegion = animation.getKeyFrame(0f, looping);
				useRegion(newRegion);
				if (listener != null) {
					listener.complete();
				}
			}
		}
	}

	/**
	 * With auto-resize the actor keeps its centre fixed while taking the new frame's size. A 40
	 * wide frame with origin 20, replaced by a 60 wide one, moves x by -10, and the origin is then
	 * reset to the new centre.
	 */
	private void useRegion(TextureRegion newRegion) {
		if (isAutoResize) {
			setX(getX() + (getOriginX() - newRegion.getRegionWidth() / 2f));
			setY(getY() + (getOriginY() - newRegion.getRegionHeight() / 2f));

			setWidth(newRegion.getRegionWidth());
			setHeight(newRegion.getRegionHeight());

			setOriginX(getWidth() / 2);
			setOriginY(getHeight() / 2);
		}
		drawable.setRegion(newRegion);
	}

	public interface OnCompleteListener {
		public void complete();
	}

}
