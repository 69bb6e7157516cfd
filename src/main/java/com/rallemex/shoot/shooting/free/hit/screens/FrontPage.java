/*
 * Main menu screen drawn on a 320 by 480 stage, with a background and four buttons from the
 * frontpage atlas. Each button has a label over it that passes touches through. Start and continue
 * set up level state and only flag that loading is needed. render then runs Resources.load and
 * reports NEXT through isDone. More and score go straight to the AndroidListener. This class is
 * the input processor: it forwards touches to the stage and maps back to exit.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rallemex.shoot.shooting.free.hit.AndroidListener;
import com.rallemex.shoot.shooting.free.hit.Resources;
import com.rallemex.shoot.shooting.free.hit.simulation.LevelLogic;

public class FrontPage implements IScreen, InputProcessor {
	private static final String BUTTON = "button";
	private static final String BUTTON_PRESS = "buttonpress";
	private static final String START = "start";
	private static final String CONTINUE = "continue";
	private static final String MORE = "more";
	private static final String SCORE = "score";

	/**
	 * Stays RUNNING until render finishes a requested load, then becomes NEXT; nothing here sets
	 * it back.
	 */
	private int isDone = IScreen.RUNNING;

	/**
	 * Virtual size with the aspect ratio kept; every button position below is in these units.
	 */
	private final Stage stage = new Stage(320, 480, true);

	/**
	 * Set by the start and continue handlers and cleared in render, so the load runs in the frame
	 * after the click rather than inside touch handling.
	 */
	private boolean isLoadNeeded = false;

	private final AndroidListener listener;

	private final TextureAtlas atlas;

	/**
	 * Stays null if the sound fails to load, which is why every click checks it.
	 */
	private Sound click;

	public FrontPage(final AndroidListener listener) {
		listener.stopLoader();

		// Game resources are released whenever the menu is built.
		if (Resources.isLoaded)
			Resources.dispose();

		LevelLogic.getInstance().clear();

		this.listener = listener;
		listener.startAd();

		atlas = new TextureAtlas(Gdx.files.internal("data/frontpage.txt"));

		TextureRegion region = atlas.findRegion("frontpage");
		Image background = new Image(region);
		background.setName("background");
		background.setX(0);
		// setBounds replaces the setX above and stretches the background over the whole stage.
		background.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		stage.addActor(background);

		TextureRegion buttonReg = atlas.findRegion(BUTTON);
		TextureRegion buttonPressReg = atlas.findRegion(BUTTON_PRESS);

		// All four buttons share the same two regions and stand at x = 40, 50 units apart: y =
		// 250, 200, 150 and 100.
		MyButton startButton = new MyButton(buttonReg, buttonPressReg);
		startButton.setPosition(40, 250);
		startButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (click != null)
					click.play();

				listener.startLoader();
				// Only asks for a load when resources are not already loaded; the load happens in
				// render, not here.
				if (!Resources.isLoaded)
					isLoadNeeded = true;

				// Start wipes saved progress, while continue rebuilds the current state from it.
				LevelLogic.getInstance().clearSaved();
			}
		});
		stage.addActor(startButton);

		Image startLabel = new Image(atlas.findRegion(START));
		// Lines up the label's origin with the button's origin, then nudges it by a hand-set
		// offset (4 here; 5, 28 and 2 for the other labels).
		startLabel.setX(startButton.getX() + startButton.getOriginX() - startLabel.getOriginX()
				+ 4);
		startLabel.setY(startButton.getY() + startButton.getOriginY() - startLabel.getOriginY()
				+ 2);
		// With touch disabled, a tap on the label reaches the button underneath.
		startLabel.setTouchable(Touchable.disabled);
		stage.addActor(startLabel);

		MyButton continueButton = new MyButton(buttonReg, buttonPressReg);
		continueButton.setPosition(40, 200);
		continueButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (click != null)
					click.play();

				listener.startLoader();
				if (!Resources.isLoaded)
					isLoadNeeded = true;

				LevelLogic.getInstance().updateCurrentFromSaved();
			}
		});
		stage.addActor(continueButton);

		Image continueLabel = new Image(atlas.findRegion(CONTINUE));
		continueLabel.setX(continueButton.getX() + continueButton.getOriginX() - continueLabel.getOriginX()
				+ 5);
		continueLabel.setY(continueButton.getY() + continueButton.getOriginY() - continueLabel.getOriginY()
				+ 2);
		continueLabel.setTouchable(Touchable.disabled);
		stage.addActor(continueLabel);

		MyButton moreButton = new MyButton(buttonReg, buttonPressReg);
		moreButton.setPosition(40, 150);
		moreButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (click != null)
					click.play();

				listener.startMoreActivity();
			}
		});
		stage.addActor(moreButton);

		Image moreLabel = new Image(atlas.findRegion(MORE));
		moreLabel.setX(moreButton.getX() + moreButton.getOriginX() - moreLabel.getOriginX()
				+ 28);
		moreLabel.setY(moreButton.getY() + moreButton.getOriginY() - moreLabel.getOriginY()
				+ 2);
		moreLabel.setTouchable(Touchable.disabled);
		stage.addActor(moreLabel);

		MyButton scoreButton = new MyButton(buttonReg, buttonPressReg);
		scoreButton.setPosition(40, 100);
		scoreButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (click != null)
					click.play();

				listener.startHighScore();
			}
		});
		stage.addActor(scoreButton);

		Image scoreLabel = new Image(atlas.findRegion(SCORE));
		scoreLabel.setX(scoreButton.getX() + scoreButton.getOriginX() - scoreLabel.getOriginX()
				+ 2);
		scoreLabel.setY(scoreButton.getY() + scoreButton.getOriginY() - scoreLabel.getOriginY()
				+ 2);
		scoreLabel.setTouchable(Touchable.disabled);
		stage.addActor(scoreLabel);

		// Catching the back key sends it to keyDown instead of the system's default handling.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

		try {
			// Loaded after the buttons exist; a failure is only printed and leaves click null.
			click = Gdx.audio.newSound(Gdx.files.getFileHandle(
					"data/button_click.mp3", Files.FileType.Internal));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dispose() {
		atlas.dispose();
		// Releases the atlas, the stage and the click sound; the null check covers a failed sound
		// load.
		stage.dispose();
		if (click != null)
			click.dispose();
	}

	@Override
	public int isDone() {
		return isDone;
	}

	@Override
	public void render(float delta) {
		Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.draw();

		// Runs after stage.draw, so the current frame is drawn before the load, which blocks until
		// done.
		if (isLoadNeeded) {
			Resources.load();
			isDone = IScreen.NEXT;
			isLoadNeeded = false;
		}
	}

	@Override
	public void resize(int width, int height) {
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

	@Override
	public boolean keyDown(int keycode) {
		// Only BACK is handled; every other key returns false.
		switch (keycode) {
		case Keys.BACK:
			listener.exit();
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touch and mouse events pass straight to the stage, whose actors hold the click
		// listeners.
		return stage.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return stage.touchUp(x, y, pointer, button);

	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return stage.touchDragged(x, y, pointer);
	}

	@Override
	public boolean scrolled(int amount) {
		return stage.scrolled(amount);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return stage.mouseMoved(screenX, screenY);
	}

}
