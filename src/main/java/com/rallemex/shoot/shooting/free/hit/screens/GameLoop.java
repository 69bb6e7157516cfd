/*
 * Gameplay screen. The constructor builds the renderer, the simulation and the input handler in
 * that order. Each frame updates the simulation with delta, clears the screen and renders. The
 * simulation reports events through SimulationListener, and each event plays its Resources sound
 * only while the sound toggle is on. Completion state comes from the simulation.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.rallemex.shoot.shooting.free.hit.AndroidListener;
import com.rallemex.shoot.shooting.free.hit.Renderer;
import com.rallemex.shoot.shooting.free.hit.Resources;
import com.rallemex.shoot.shooting.free.hit.fonts.SoundButton;
import com.rallemex.shoot.shooting.free.hit.simulation.LevelLogic;
import com.rallemex.shoot.shooting.free.hit.simulation.Simulation;
import com.rallemex.shoot.shooting.free.hit.simulation.SimulationListener;

public class GameLoop implements IScreen, SimulationListener {

	private final Renderer renderer;

	private final Simulation simulation;

	private final InputLogic input;

	public GameLoop(AndroidListener listener) {
		// LevelLogic gets its parameters before the renderer and simulation are built.
		LevelLogic.getInstance().setLevelParam();

		this.renderer = new Renderer(listener);
		this.renderer.loadResource();

		this.simulation = new Simulation(listener);
		// Makes this screen the simulation's listener, so its events reach the sound methods
		// below.
		this.simulation.listener = this;
		// Reads Resources.atlas, which is expected to be loaded before this screen is built.
		this.simulation.loadResource(Resources.atlas);

		this.input = new InputLogic(simulation);
		// Replaces the previous screen's input processor. Touches now go to InputLogic, which
		// forwards them to the simulation stage and turns swipes into throws.
		Gdx.input.setInputProcessor(input);
		Gdx.input.setCatchBackKey(true);
		
		// Help is offered only on level 1.
		if (LevelLogic.getInstance().getLevel() == 1)
			listener.popHelp();
	}

	@Override
	public void dispose() {
		renderer.dispose();
		simulation.dispose();
	}

	@Override
	public void render(float delta) {
		// The simulation advances before drawing, so each frame shows the state after this delta.
		simulation.update(delta);
		Gdx.graphics.getGL10().glClear(
				GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		renderer.render(simulation);
	}

	@Override
	public void explode() {
		play(Resources.explode);
	}

	@Override
	public void shellReflect() {
		play(Resources.shellReflect);
	}

	@Override
	public void shake() {
		play(Resources.shake);
	}

	@Override
	public void star() {
		play(Resources.star);
	}

	@Override
	public void shoot() {
		play(Resources.shoot);
	}

	@Override
	public void bomb() {
		play(Resources.bomb);
	}

	@Override
	public void timeup() {
		play(Resources.timeup);
	}

	@Override
	public void perfect() {
		play(Resources.perfect);
	}

	/**
	 * Skips missing sounds and stays silent while SoundButton's flag is off.
	 */
	private void play(Sound sound) {
		if (sound != null && SoundButton.isSoundOn)
			sound.play();
	}

	@Override
	public int isDone() {
		return simulation.isDone();
	}

	@Override
	public void resize(int width, int height) {
		renderer.resize(width, height);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
