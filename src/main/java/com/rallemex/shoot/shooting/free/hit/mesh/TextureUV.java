package com.rallemex.shoot.shooting.free.hit.mesh;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Texture coordinates of a region within its texture.
 */
public class TextureUV {

	public float U, V, U2, V2;

	public void setTextureUV(TextureRegion region) {
		U = region.getU();
		V = region.getV();
		U2 = region.getU2();
		V2 = region.getV2();
	}
}
