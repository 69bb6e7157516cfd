/*
 * Scene2d button drawn with one texture region when up and another while pressed.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyButton extends Button {


	public MyButton(TextureRegion up, TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));

	}

}
