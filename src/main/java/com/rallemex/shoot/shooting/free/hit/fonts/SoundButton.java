/*
 * Toggles a shared sound flag through a clickable image that switches between an on and an off
 * picture. The choice is saved under "settings" preferences. The constructor loads the saved value
 * so the flag and the picture agree at startup. Each click flips both and writes the new value
 * back.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;

public class SoundButton extends ImageActor {

	private static final String SOUND = "sound";

	/**
	 * GameLoop reads this before playing any effect. Building a button overwrites it with the
	 * saved value, which is true when nothing is stored.
	 */
	public static boolean isSoundOn = true;

	Drawable onRegion;

	Drawable offRegion;

	public SoundButton(String name, TextureRegion soundOnRegion, TextureRegion soundOffRegion) {
		super(name, soundOnRegion);

		onRegion = new TextureRegionDrawable(soundOnRegion);
		offRegion = new TextureRegionDrawable(soundOffRegion);

		isSoundOn = Gdx.app.getPreferences("settings").getBoolean(SOUND, true);
		// Only the off image needs setting here; the super constructor already shows the on image.
		if (!isSoundOn) {
			setDrawable(offRegion);
		}

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switchSound();
			}
		});
	}

	public void switchSound() {
		if (isSoundOn) {
			isSoundOn = false;
			setDrawable(offRegion);
		} else {
			isSoundOn = true;
			setDrawable(onRegion);
		}

		Preferences pref = Gdx.app.getPreferences("settings");
		pref.putBoolean(SOUND, isSoundOn);
		// Writes the preference out now, so the toggle survives a restart.
		pref.flush();
	}
}
