/*
 * Shows the result at the end of a level. The constructor first decides win or loss from
 * LevelLogic and records the outcome. It then builds a stage with a background, a title, a looping
 * animation and three buttons. The title slides in, and when its tween completes the shared
 * callback reveals the buttons. Each frame, render advances the tweens, draws the stage and draws
 * the score lines over it. The button listeners and the BACK key only set the value that isDone()
 * reports.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import aurelienribon.libgdx.tween.Tween;
import aurelienribon.libgdx.tween.callbacks.TweenCompleteCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.rallemex.shoot.shooting.free.hit.AndroidListener;
import com.rallemex.shoot.shooting.free.hit.AtEveryFiveActivity;
import com.rallemex.shoot.shooting.free.hit.Resources;
import com.rallemex.shoot.shooting.free.hit.fonts.SoundButton;
import com.rallemex.shoot.shooting.free.hit.simulation.AnimatedActor;
import com.rallemex.shoot.shooting.free.hit.simulation.LevelLogic;

/**
 * End-of-level screen. isDone() reports RUNNING while it is showing, NEXT after next or retry is
 * chosen, and PREVIOUS after back is chosen.
 */
public class MiddleScreen implements IScreen, InputProcessor {
	/**
	 * Fixed 320 by 480 virtual stage that keeps its aspect ratio; every position below, such as
	 * the button centre at x = 190, is in these units.
	 */
	private final Stage stage = new Stage(320f, 480f, true);

	private final BitmapFont font;

	private static final String SCORE = "Score: ";

	private static final String BEST = "Best: ";

	/**
	 * Set by addTitle; it must exist before title.pop and before render, because
	 * drawStringInMiddle centres the text on it.
	 */
	private MiddleTitle title;

	/**
	 * Hold only the prefix until the constructor appends the LevelLogic values.
	 */
	private String score = SCORE;
	private String best = BEST;

	private MyButton buttonBack;

	private MyButton buttonNextRetry;

	private MyButton buttonSubmit;

	/**
	 * Decided once in the constructor. addTitle, addNextRetryButton and the click listener read it
	 * to choose clear or fail art and next or retry.
	 */
	private boolean isWin = false;

	private final AndroidListener listener;

	/**
	 * NEXT is set by next() and retry(). PREVIOUS is set by the back button or the BACK key.
	 */
	private int isDone = IScreen.RUNNING;

	/**
	 * Runs when the title's slide-in tween finishes. The three buttons are created hidden and
	 * become visible only here, so no choice appears before the title lands;
	 * AtEveryFiveActivity.call() happens at the same moment.
	 */
	private final TweenCompleteCallback callback = new TweenCompleteCallback() {
		public void tweenComplete(Tween tween) {
			buttonBack.setVisible(true);
			AtEveryFiveActivity.call();
			buttonNextRetry.setVisible(true);
			buttonSubmit.setVisible(true);
		}
	};

	public MiddleScreen(AndroidListener listener) {
		// A bonus level always counts as a win. Otherwise an exploded bomb means a loss, and only
		// if no bomb exploded is the score compared: a total of 120 against a target of 100 wins,
		// 99 against 100 loses.
		if (LevelLogic.getInstance().isBonusLevel()) {
			isWin = true;
		} else {
			// normal mode
			if (LevelLogic.getInstance().isBombExploded()) {
				isWin = false;
			} else {
				isWin = LevelLogic.getInstance().getTotalScore() >= LevelLogic
						.getInstance().getLevelTarget();
			}
		}

		// updateBest runs on every outcome, before the labels below read getBestScore; saveCurrent
		// runs only on a win.
		LevelLogic.getInstance().updateBest();

		if (isWin) {
			LevelLogic.getInstance().saveCurrent();
		}

		this.listener = listener;

		listener.startAd();

		// Owned by this screen and released in dispose.
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),
				Gdx.files.internal("data/font.png"), false);

		// This screen takes input itself and forwards touches to the stage. Catching BACK lets
		// keyDown turn it into PREVIOUS.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

		score = SCORE + LevelLogic.getInstance().getTotalScore();
		best = BEST + LevelLogic.getInstance().getBestScore();

		// The background is added first so it is drawn beneath everything; isWin must already be
		// set because the title and button builders read it.
		TextureAtlas atlas = Resources.atlas;

		addBackground(atlas);

		addTitle(atlas);

		addSubmitButton(atlas);

		addBackButton(atlas);

		addNextRetryButton(atlas);

		addGirl(atlas);
		title.pop(callback);

		// Music plays only if it is loaded and sound is switched on; a failure to play is printed
		// and ignored so the screen still opens.
		if (Resources.music != null
				&& SoundButton.isSoundOn) {
			try {
				Resources.music.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The second region is appended to the end, so three regions a, b, c play as a, b, c, b before
	 * looping; this needs at least two regions named "woman". Frames change every 0.35, and the
	 * actor ignores touches.
	 */
	private void addGirl(TextureAtlas atlas) {
		Array<TextureAtlas.AtlasRegion> list = atlas.findRegions("woman");
		list.add(list.get(1));
		AnimatedActor girl = new AnimatedActor("girl", 0.35f, false, list);
		girl.setPosition(0, 50);
		girl.looping = true;
		girl.setTouchable(Touchable.disabled);

		stage.addActor(girl);
		girl.start();

	}

	/**
	 * Both branches take the size from the unpressed region and centre the button on x = 190; a
	 * 100 wide region goes to x = 140.
	 */
	private void addNextRetryButton(TextureAtlas atlas) {
		int w;
		int h;
		if (isWin) {
			TextureRegion region = atlas.findRegion("next");
			w = region.getRegionWidth();
			h = region.getRegionHeight();
			buttonNextRetry = new MyButton(region, atlas.findRegion("nextpress"));
		} else {
			TextureRegion region = atlas.findRegion("retry");
			w = region.getRegionWidth();
			h = region.getRegionHeight();
			buttonNextRetry = new MyButton(atlas.findRegion("retry"),
					atlas.findRegion("retrypress"));
		}

		buttonNextRetry.setPosition(190 - w / 2, 160);
		buttonNextRetry.setVisible(false);
		buttonNextRetry.setSize(w, h);
		buttonNextRetry.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (isWin) { // goto next level
					next();
				} else { // retry
					retry();
				}
			}
		});
		stage.addActor(buttonNextRetry);

	}

	/**
	 * Sits below next/retry at y = 100; a click only sets PREVIOUS.
	 */
	private void addBackButton(TextureAtlas atlas) {
		TextureRegion region = atlas.findRegion("back");
		int w = region.getRegionWidth();
		int h = region.getRegionHeight();
		buttonBack = new MyButton(atlas.findRegion("back"),
				atlas.findRegion("backpress"));
		buttonBack.setPosition(190 - w / 2, 100);
		buttonBack.setVisible(false);
		buttonBack.setSize(w, h);
		buttonBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				isDone = IScreen.PREVIOUS;
			}
		});
		stage.addActor(buttonBack);

	}

	/**
	 * No explicit size is set here; the button's own width is used for centring. A click passes
	 * the current total score to the listener and leaves isDone unchanged.
	 */
	private void addSubmitButton(TextureAtlas atlas) {
		buttonSubmit = new MyButton(atlas.findRegion("submit"),
				atlas.findRegion("submitpress"));
		buttonSubmit.setPosition(190 - buttonSubmit.getWidth() / 2, 40);
		buttonSubmit.setVisible(false);
		buttonSubmit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MiddleScreen.this.listener.submitScore(LevelLogic
						.getInstance().getTotalScore());
			}
		});
		stage.addActor(buttonSubmit);

	}

	/**
	 * Centred on x = 190 at y = 380, which is where the slide-in tween ends.
	 */
	private void addTitle(TextureAtlas atlas) {
		if (isWin) {
			title = new MiddleTitle("stageclear",
					atlas.findRegion("stageclear"));
		} else {
			title = new MiddleTitle("stagefail", atlas.findRegion("stagefail"));
		}
		title.setPosition(190 - title.getWidth() / 2, 380);
		stage.addActor(title);
	}

	private void addBackground(TextureAtlas atlas) {
		TextureRegion region = atlas.findRegion("middlepage");
		Image background = new Image(region);
		background.setName("background");
		background.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);
	}

	@Override
	public void render(float delta) {
		// Advances the tween library's running tweens, including the title slide-in whose
		// completion fires the button callback.
		Tween.update();
		Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.draw();

		// The labels are drawn on the stage's batch after stage.draw, so they appear above the
		// actors.
		SpriteBatch batch = stage.getSpriteBatch();
		batch.begin();

		drawStringInMiddle(batch, score, 350);
		drawStringInMiddle(batch, best, 300);

		batch.end();
		// Actors act after drawing, so changes made here, such as the next animation frame, appear
		// on the following frame.
		stage.act(delta);
	}

	/**
	 * Centres the text on the title's middle: title x plus origin x (half its width) minus half
	 * the text width. A title at x 90 that is 200 wide has its centre at 190, so an 80 wide string
	 * starts at x 150. The labels follow the title while it slides.
	 */
	private void drawStringInMiddle(SpriteBatch batch, String string, float y) {
		float x = title.getX() + title.getOriginX()
				- font.getBounds(string).width / 2;
		font.draw(batch, string, x, y);
	}

	/**
	 * next and retry both report NEXT and differ only in LevelLogic: retry resets the level's
	 * score, next advances the level.
	 */
	private void retry() {
		LevelLogic.getInstance().resetScoreForCurrentLevel();
		isDone = IScreen.NEXT;
	}

	private void next() {
		LevelLogic.getInstance().addLevel();
		isDone = IScreen.NEXT;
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

	/**
	 * Stops the music started in the constructor, then releases the stage and the font; the screen
	 * must not render after this.
	 */
	@Override
	public void dispose() {
		if (Resources.music != null) {
			try {
				Resources.music.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		stage.dispose();
		font.dispose();
	}

	@Override
	public int isDone() {
		return isDone;
	}

	/**
	 * Returning true marks BACK as handled; other keys are left unhandled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case Keys.BACK:
			isDone = IScreen.PREVIOUS;
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * The screen, not the stage, is the input processor, so touch and mouse events are passed on
	 * here to reach the buttons' click listeners.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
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
	public boolean mouseMoved(int x, int y) {
		return stage.mouseMoved(x, y);
	}

	@Override
	public boolean scrolled(int amount) {
		return stage.scrolled(amount);
	}

}
