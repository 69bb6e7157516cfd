/*
 * Group that draws a non-negative integer as a row of digit images, where the region at index d of
 * the given array is the image for digit d. setNumber adds digit actors as needed, hides surplus
 * ones and swaps a drawable only when that digit changes. The overridden setPosition lays the
 * digits out left to right, and getWidth sums only the shown ones.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;

public class ImageNumber extends Group {

	private final Array<ImageActor> images;
	private final Array<Drawable> numTextureRegions;

	public ImageNumber(String name, Array<TextureAtlas.AtlasRegion> numTextureRegions) {
		setName(name);

		this.numTextureRegions = new Array<Drawable>(
				numTextureRegions.size);
		for(TextureAtlas.AtlasRegion r : numTextureRegions) {
			this.numTextureRegions.add(new TextureRegionDrawable(r));
		}
		
		images = new Array<ImageActor>();
	}

	public void setNumber(int num) {
		// Negative numbers are ignored and leave the display as it was.
		if (num >= 0) {
			int n = String.valueOf(num).length();

			if (images.size < n) {
				int gap = n - images.size;
				for (int j = 0; j < gap; j++) {
					// New digit actors start on the image for 0, matching index 0.
					ImageActor image = new ImageActor("", numTextureRegions.get(0));

					image.index = 0;
					images.add(image);
					addActor(image);
				}
			}

			for (int k = images.size - 1; k >= n; k--) {
				images.get(k).hide();
			}
			// Fills from the last actor backwards, taking one decimal digit each pass; e.g. 305
			// sets images 2, 1 and 0 to 5, 0 and 3.
			for (int i = n - 1; i >= 0; i--) {
				ImageActor digit = images.get(i);
				digit.show();
				int lastDigit = num % 10;
				int rest = num / 10;

				if (digit.index != lastDigit) {
					Drawable region = numTextureRegions.get(lastDigit);
					 digit.setDrawable(region);
					 digit.setWidth(region.getMinWidth());
					 digit.setHeight(region.getMinHeight());
					 digit.index = lastDigit;
				}
				num = rest;
			}
			// Lays the row out again from the first digit's position, because swapped digits may
			// have new widths.
			setPosition(images.get(0).getX(), images.get(0).getY());
		}
	}

	@Override
	public void setPosition(float x, float y) {
		for (Image i : images) {
			i.setPosition(x, y);
			x += i.getWidth();
		}
	}

	/**
	 * Hides through the group's alpha, so the digit actors stay in the group with their state.
	 */
	public void hide() {
		Color c = getColor();
		c.a = 0.0f;
	}

	public void show() {
		Color c = getColor();
		c.a = 1.0f;
	}

	@Override
	public float getHeight() {
		if (images.size != 0) {
			return images.get(0).getHeight();
		}

		return 0;
	}

	@Override
	public float getWidth() {
		float w = 0.0f;
		for (ImageActor image : images) {
			// Hidden surplus digits add nothing to the width.
			if (image.isShow()) {
				w += image.getWidth();
			}
		}

		return w;
	}

}
