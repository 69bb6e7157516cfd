/*
 * Builds one static triangle that carries position, texture coordinates and a normal per vertex,
 * textured from the region in the given TextureUV. Auto-binding is off, so the caller must bind
 * the mesh before render draws it.
 */
package com.rallemex.shoot.shooting.free.hit.mesh;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

public class GlassMesh extends Mesh {

	private static float WIDTH = 1;
	private static float HEIGHT = 1;

	public GlassMesh(TextureUV UV) {
		// POSITION | TEXTURE COORDINATES | NORMAL
		super(true, 3, 3, new VertexAttribute(Usage.Position, 3,
				"a_position"), new VertexAttribute(Usage.TextureCoordinates, 2,
				"a_coord"),
				new VertexAttribute(Usage.Normal, 3, "a_normal"));

		float[] verts;
		// Holds 3 vertices of 8 floats each (3 position, 2 texture, 3 normal), in the order of the
		// attributes passed to super. The base corners sit at x = ±0.5, y = 0, and the apex at (0,
		// 1), all with normal (0, 0, 1).
		verts = new float[24];
		int i = 0;

		verts[i++] = -WIDTH / 2; // x1
		verts[i++] = 0; // y1
		verts[i++] = 0;
		verts[i++] = UV.U;
		verts[i++] = UV.V2;
		verts[i++] = 0;
		verts[i++] = 0;
		verts[i++] = 1;

		verts[i++] = WIDTH / 2; // x2
		verts[i++] = 0; // y2
		verts[i++] = 0;
		verts[i++] = UV.U2;
		verts[i++] = UV.V2;
		verts[i++] = 0;
		verts[i++] = 0;
		verts[i++] = 1;

		verts[i++] = 0; // x3
		verts[i++] = HEIGHT; // y3
		verts[i++] = 0;
		// The apex samples the horizontal middle of the region at its V edge, while the base
		// corners use V2.
		verts[i++] = (UV.U + UV.U2) / 2;
		verts[i++] = UV.V;
		verts[i++] = 0;
		verts[i++] = 0;
		verts[i++] = 1;

		// indices[0] keeps Java's default of 0, giving the order 0, 1, 2.
		short[] indices = new short[3];
		indices[1] = 1;
		indices[2] = 2;

		setVertices(verts);
		setIndices(indices);

		setAutoBind(false);
	}

	@Override
	public void render(int primitiveType) {
		// Ignores primitiveType and always draws the three indices as triangles.
		super.render(GL10.GL_TRIANGLES, 0, 3);
	}
}
