/*
 * Loads and releases the game's shared assets, which are held in public static fields: the stone
 * model and mesh, the texture atlas and textures, the shadow mesh, and the sound effects plus
 * looping music. load runs the graphics step before the audio step and then sets isLoaded; dispose
 * releases both and clears the flag. Errors while loading the model and the sounds are caught and
 * printed, so the affected fields can stay null. Each release step checks for null before
 * disposing.
 */
package com.rallemex.shoot.shooting.free.hit;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.utils.Disposable;
import com.rallemex.shoot.shooting.free.hit.mesh.ShadowMesh;

import java.io.InputStream;

public class Resources {
	public static TextureAtlas atlas = null;

	public static Model stoneModel = null;
	public static Mesh stoneMesh = null;
	public static Texture stoneTexture = null;

	public static Mesh shadowMesh = null;
	public static Texture shadowTexture = null;

	/**
	 * Renderer.loadResource sets this from an atlas region rather than loading it here, so it
	 * belongs to the atlas and is not disposed on its own.
	 */
	public static Texture wineTexture = null;
	public static Texture explosionTexture = null;

	public static Sound explode = null;
	public static Sound shake = null;
	public static Sound shellReflect = null;
	public static Sound star = null;
	public static Sound bomb = null;
	public static Sound shoot = null;
	public static Sound timeup = null;
	public static Sound perfect = null;
	public static Music music = null;

	public static boolean isLoaded = false;

	public static void load() {

		loadMainPage();
		loadSound();
		isLoaded = true;
	}

	public static void dispose() {

		disposeMainPage();
		disposeSound();
		isLoaded = false;
	}

	/***********************************************************************
	 * MAIN PAGE **
	 ***********************************************************************/

	private static void loadMainPage() {
		// OBJECT (STONE) MODEL
		try {
			InputStream in = Gdx.files.internal("data/highpolyrock.obj").read();
			// Only the first mesh of the model is used as stoneMesh; if loading throws, stoneModel
			// and stoneMesh keep their earlier values.
			stoneModel = new ObjLoader().loadObj(Gdx.files.internal("data/highpolyrock.obj"));
			in.close();
			stoneMesh = stoneModel.meshes.get(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		// TextureAtlas
		atlas = new TextureAtlas(Gdx.files.internal("data/pack"));
		// TEXTURE
		stoneTexture = new Texture(Gdx.files.internal("data/stone.png"));
		// Linear filtering is used when the texture is shrunk and nearest filtering when it is
		// enlarged.
		stoneTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);

		// SHADOW MESH
		TextureRegion region = atlas.findRegion("shadow");
		// The shadow texture is the atlas page that holds the region, so disposing the atlas also
		// releases it.
		shadowTexture = region.getTexture();
		ShadowMesh.frontUV.setTextureUV(region);
		shadowMesh = new ShadowMesh();

		explosionTexture = new Texture(Gdx.files.internal("data/explode.png"));
	}

	private static void loadSound() {
		try {
			// All sounds load in one try block, so a failure leaves that field and the ones after
			// it unassigned by this call.
			explode = Gdx.audio.newSound(Gdx.files.getFileHandle("data/glassbreak.mp3", Files.FileType.Internal));
			shake = Gdx.audio.newSound(Gdx.files.getFileHandle("data/shake.mp3", Files.FileType.Internal));
			shellReflect = Gdx.audio.newSound(Gdx.files.getFileHandle("data/shellreflect.mp3", Files.FileType.Internal));
			star = Gdx.audio.newSound(Gdx.files.getFileHandle("data/star.mp3", Files.FileType.Internal));
			bomb = Gdx.audio.newSound(Gdx.files.getFileHandle("data/explode.mp3", Files.FileType.Internal));

			shoot = Gdx.audio.newSound(Gdx.files.getFileHandle("data/shoot.mp3", Files.FileType.Internal));
			timeup = Gdx.audio.newSound(Gdx.files.getFileHandle("data/timeup.ogg", Files.FileType.Internal));
			perfect = Gdx.audio.newSound(Gdx.files.getFileHandle("data/perfect.ogg", Files.FileType.Internal));

			music = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/middle.mp3", Files.FileType.Internal));
			music.setLooping(true);
			music.setVolume(0.5f);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void disposeSound() {
		protectedDispose(explode);
		protectedDispose(shake);
		protectedDispose(shellReflect);
		protectedDispose(star);
		protectedDispose(shoot);
		protectedDispose(bomb);
		protectedDispose(timeup);
		protectedDispose(perfect);
		protectedDispose(music);
	}

	/**
	 * The null check lets dispose run even after a partial load.
	 */
	private static void protectedDispose(Disposable object) {
		if (object != null) {
			object.dispose();
		}
	}

	private static void disposeMainPage() {
		if (stoneMesh != null) {
			stoneMesh.dispose();
		}
		protectedDispose(atlas);
		protectedDispose(stoneTexture);
		protectedDispose(shadowMesh);
		protectedDispose(explosionTexture);
	}

	

	
}
