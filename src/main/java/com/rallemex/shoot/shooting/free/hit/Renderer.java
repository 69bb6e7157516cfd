package com.rallemex.shoot.shooting.free.hit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.rallemex.shoot.shooting.free.hit.mesh.GlassMesh;
import com.rallemex.shoot.shooting.free.hit.mesh.TextureUV;
import com.rallemex.shoot.shooting.free.hit.simulation.GlassGroup;
import com.rallemex.shoot.shooting.free.hit.simulation.Simulation;
import com.rallemex.shoot.shooting.free.hit.simulation.Stone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Draws each frame in layers: background sprite, stones behind the target plane, stage actors,
 * then shadows, bottles and nearer stones.
 */
public class Renderer {

	private boolean isStable = false;
	private int unstableCount = 0;
	final public List<GlassMesh> glassMeshes = new ArrayList<GlassMesh>(S.NUM_BOTTLES);
	private final AndroidListener listener;
	private int w, h;
	private final static int BACKGROUND = 0;
	private final static int FOREGROUND = 1;

	private final PerspectiveCamera camera;
	/**
	 * A w of 0 makes LIGHT0 a directional light along +z.
	 */
	float[] lightDirection = { 0.0f, 0.0f, 5.0f, 0.0f };
	private Sprite background;

	public Renderer(AndroidListener listener) {
		this.listener = listener;

		this.w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();

		camera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.position.set(0, 0, S.CAMERA_Z);

		camera.near = S.NEAR;
		camera.far = S.FAR;
		camera.up.set(0, 1, 0);

		camera.update();
		S.getInstance().setCamera(camera);
		S.projectStonePosition();

		final GL10 gl = Gdx.gl10;
		// Expects premultiplied alpha; blending itself is switched on only while shadows are
		// drawn.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_DEPTH_TEST);

		setLighting(gl);
	}

	public void loadResource() {
		// load all the bottle textures available
		final Array<TextureAtlas.AtlasRegion> wineTextures = Resources.atlas.findRegions("wine");
		final int size = wineTextures.size;

		// randomly pick up a set of bottle textures
		final Random r = new Random();
		// Reset to INVALID (-1) so the duplicate check cannot match earlier picks; nextInt never
		// returns -1.
		Arrays.fill(S.SELECTED_WINE_TEXTURE_INDEX, S.INVALID);
		for (int i = 0; i < S.NUM_BOTTLES; ++i) {
			// pick a random bottle, making sure it's not a duplicate
			int index;
			// Needs at least NUM_BOTTLES (6) "wine" regions: with fewer the loop never ends, and
			// with none nextInt throws.
			do {
				index = r.nextInt(size);
			} while (arraySearch(S.SELECTED_WINE_TEXTURE_INDEX, index));

			S.SELECTED_WINE_TEXTURE_INDEX[i] = index;
			final TextureUV texUV = new TextureUV();
			texUV.setTextureUV(wineTextures.get(S.SELECTED_WINE_TEXTURE_INDEX[i]));
			// Mesh i is paired with glass group i in renderGlass.
			glassMeshes.add(new GlassMesh(texUV));
		}

		// arbitrarily pick any region to provide the same texture.
		// this assumes all bottle regions belong to the same packed texture
		Resources.wineTexture = wineTextures.get(0).getTexture();
		
		background = Resources.atlas.createSprite("mainpage");
		background.setBounds(0, 0, S.STAGE_WIDTH, S.STAGE_HEIGHT);
	}

	public void dispose() {
		for (final GlassMesh glassMesh : glassMeshes) {
			glassMesh.dispose();
		}
		// Emptied so a later loadResource fills indexes 0 to 5 again; renderGlass reads only the
		// first NUM_BOTTLES entries.
		glassMeshes.clear();
	}

	private boolean arraySearch(int[] arr, int value) {
		boolean found = false;
		for (final int s : arr) {
			if (s == value) {
				found = true;
				break;
			}
		}
		return found;
	}

	public void render(Simulation simulation) {
		final GL10 gl = Gdx.gl10;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glViewport(0, 0, w, h);

		final SpriteBatch batch = simulation.stage.getSpriteBatch();
		batch.begin();
		background.draw(batch);
		batch.end();

		// The order sets the layering: background stones go under the stage actors, foreground
		// content over them.
		render3D(gl, simulation, BACKGROUND);
		simulation.stage.draw();

		render3D(gl, simulation, FOREGROUND);
		// check if stable yet
		if (!isStable) {
			++unstableCount;
			// wait several frames before treating the screen as stable
			if (unstableCount > 5) {
				isStable = true;
				listener.stopLoader(); // stop loading loader view
				listener.stopAd();
				simulation.startTimer();// start timer once stable
			}
		}

	}

	private void render3D(GL10 gl, Simulation simulation, int layer) {
		// Reloaded on every call because stage drawing in between sets its own matrices.
		setProjection(gl);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		if (layer == BACKGROUND) {
			renderStone(gl, simulation.stones, BACKGROUND);
		} else {
			renderShadow(gl, simulation.stones);
			renderGlass(gl, simulation.glassGroup);
			renderStone(gl, simulation.stones, FOREGROUND);
		}

		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/************************************************************************
	 * ROCK FUNCTIONS **
	 ************************************************************************/

	private void setProjection(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadMatrixf(camera.combined.val, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	private void setLighting(GL10 gl) {
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);

		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightDirection, 0);
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
	}

	/**
	 * Render the stones behind the target plane (background layer) or in front of it (foreground layer)
	 */
	private void renderStone(GL10 gl, List<Stone> stones, int layer) {
		Resources.stoneTexture.bind();

		if (layer == BACKGROUND) {
			for (final Stone s : stones) {
				// Each stone lands in exactly one of the two passes: z below TARGET_Z here, the
				// rest in the foreground pass.
				if (s.position.z < S.TARGET_Z) {
					s.render(gl, Resources.stoneMesh);
				}
			}
		} else {
			// assume all stones are on foreground otherwise
			for (final Stone s : stones) {
				if (s.position.z >= S.TARGET_Z) {
					s.render(gl, Resources.stoneMesh);
				}
			}
		}

	}

	/**
	 * Render the shadows of the stones in front of the target plane, with blending
	 */
	private void renderShadow(GL10 gl, List<Stone> stones) {
		gl.glEnable(GL10.GL_BLEND);

		Resources.shadowTexture.bind();
		for (final Stone s : stones) {
			// Only stones in front of the target plane get a shadow.
			if (s.position.z >= S.TARGET_Z) {
				s.renderShadow(gl, Resources.shadowMesh);
			}
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	/************************************************************************
	 * GLASS FUNCTIONS **
	 ************************************************************************/

	/**
	 * Draw every bottle group with its glass mesh and the shared wine texture
	 */
	private void renderGlass(GL10 gl, List<GlassGroup> glassGroup) {
		Resources.wineTexture.bind();
		// Both glassMeshes and glassGroup need at least NUM_BOTTLES entries, aligned by index.
		for (int i = 0; i < S.NUM_BOTTLES; ++i) {
			final Mesh glassMesh = glassMeshes.get(i);
			glassMesh.bind();
			glassGroup.get(i).render(gl, glassMesh);
			glassMesh.unbind();
		}
	}

	public void resize(int width, int height) {

		// Only the viewport uses the new size; the camera keeps the size given at construction.
		w = width;
		h = height;

	}
}
