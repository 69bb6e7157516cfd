package com.rallemex.shoot.shooting.free.hit;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.rallemex.shoot.shooting.free.hit.screens.FrontPage;
import com.rallemex.shoot.shooting.free.hit.screens.GameLoop;
import com.rallemex.shoot.shooting.free.hit.screens.IScreen;
import com.rallemex.shoot.shooting.free.hit.screens.MiddleScreen;

/**
 * Runs the current screen and switches when it is done: the front page leads to play, play to the
 * result screen (or back to the front page), the result screen to play again (or the front page).
 */
public class BottleGame implements ApplicationListener {

	private final AndroidListener listener;

	private IScreen screen;

	public BottleGame(AndroidListener listener) {
		this.listener = listener;
	}

	@Override
	public void create() {
		setScreen(new FrontPage(listener));
	}

	@Override
	public void render() {
		screen.render(Gdx.graphics.getDeltaTime());

		int done = screen.isDone();
		if (done == IScreen.RUNNING) {
			return;
		}
		// The old screen goes first: FrontPage releases the game resources when it is built.
		screen.dispose();
		if (screen instanceof FrontPage || (screen instanceof MiddleScreen && done == IScreen.NEXT)) {
			setScreen(new GameLoop(listener));
		} else if (screen instanceof GameLoop && done == IScreen.NEXT) {
			setScreen(new MiddleScreen(listener));
		} else {
			setScreen(new FrontPage(listener));
		}
	}

	private void setScreen(IScreen next) {
		screen = next;
		Gdx.app.log("BottleGame", next.getClass().getSimpleName());
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
		if (Resources.isLoaded) {
			Resources.dispose();
		}
	}
}
