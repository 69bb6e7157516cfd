/*
 * Builds a flat 3 by 3 quad on the y = 0 plane, centered on the origin. It is textured with the
 * region held in the shared frontUV and drawn as two triangles.
 */
package com.rallemex.shoot.shooting.free.hit.mesh;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

public class ShadowMesh extends Mesh {

	private static final float SCALE = 3;
	private static float WIDTH = SCALE;
	private static float DEPTH = SCALE;
	/**
	 * Read only while a mesh is being built, so it must hold the region before construction.
	 * Changing it later does not alter meshes already built.
	 */
	public static TextureUV frontUV = new TextureUV();
	
	
	public ShadowMesh() {
		// POSITION | TEXTURE COORDINATES
		super(true, 4, 6, new VertexAttribute(Usage.Position, 3,
				"a_position"), new VertexAttribute(Usage.TextureCoordinates, 2,
				"a_coord"));

		float[] verts = new float[] {
				-WIDTH / 2, 0, -DEPTH / 2, frontUV.U, frontUV.V, // top left
				-WIDTH / 2, 0, DEPTH / 2, frontUV.U, frontUV.V2, // bottom left
				WIDTH / 2, 0, DEPTH / 2, frontUV.U2, frontUV.V2, // bottom right
				WIDTH / 2, 0, -DEPTH / 2, frontUV.U2, frontUV.V // top right
		};

		// The unset entries stay 0, giving triangles 0,1,2 and 0,2,3, which split the quad along
		// the top-left to bottom-right diagonal.
		short[] indices = new short[6];
		indices[1] = 1;
		indices[2] = 2;
		indices[4] = 2;
		indices[5] = 3;

		setVertices(verts);
		setIndices(indices);

	}

	@Override
	public void render(int primitiveType) {
		// Ignores primitiveType and always draws the six indices as triangles.
		super.render(GL10.GL_TRIANGLES, 0, 6);
	}
}
