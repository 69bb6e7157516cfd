/*
 * Builds and drives the in-game HUD: score, target, level, timer bar, sound button and pop-up
 * labels, all added under a Group named "font" except the sound button, which goes straight on the
 * stage. createFonts must run before the other public methods, since they use the actors it
 * creates. While the timer runs, update counts the level time down; at zero it starts an ad,
 * freezes input, notifies the listener and pops the time-up label. Its end, like the end of the
 * bomb animation, calls simulation.next through the shared actionListener.
 */
package com.rallemex.shoot.shooting.free.hit.fonts;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.rallemex.shoot.shooting.free.hit.OnActionCompleted;
import com.rallemex.shoot.shooting.free.hit.S;
import com.rallemex.shoot.shooting.free.hit.simulation.ImageActor;
import com.rallemex.shoot.shooting.free.hit.simulation.LevelLogic;
import com.rallemex.shoot.shooting.free.hit.simulation.Simulation;

import java.util.ArrayList;
import java.util.List;

public class FontManager {

	private ImageNumber score;
	/**
	 * One pop-up number per bottle, indexed by the count that hit receives.
	 */
	private final List<BonusNumber> bonus = new ArrayList<BonusNumber>(S.NUM_BOTTLES);
	private ImageNumber level;
	private ImageNumber target;
	private PopupImageActor excellent;
	private PopupImageActor perfect;
	private ImageActor middle;
	/**
	 * Width of the bar's middle piece when full; set in createTime.
	 */
	private float progressMax;
	/**
	 * Lowered by each frame delta from levelTime; update fires time-up when it first reaches zero.
	 */
	private float timeLeft;
	private float levelTime;
	private TimeUp timeUp;
	private Bonus bonusSign;
	private Bomb bomb;
	/**
	 * Stays false until startTimer, so before then update leaves the bar full and never fires
	 * time-up.
	 */
	private boolean isStarted = false;

	private final Simulation simulation;

	/**
	 * Shared completion hook for the time-up and bomb animations; each finish advances the
	 * simulation.
	 */
	private final OnActionCompleted actionListener = new OnActionCompleted() {

		@Override
		public void run() {
			simulation.next();
		}
	};

	public FontManager(Simulation simulation) {
		this.simulation = simulation;
	}

	/**
	 * Actors added later draw over earlier ones in the group. The two createBonus overloads build
	 * different things: the per-bottle numbers and the bonus sign.
	 */
	public void createFonts(Stage stage, TextureAtlas textureAtlas) {
		Group fontGroup = new Group();
		fontGroup.setName("font");
		stage.addActor(fontGroup);

		createBonus(textureAtlas, fontGroup);
		createScore(stage, textureAtlas, fontGroup);
		createLevel(textureAtlas, fontGroup);
		createExcellent(textureAtlas, fontGroup);
		createPerfect(textureAtlas, fontGroup);
		createBomb(textureAtlas, fontGroup);
		createTime(stage, textureAtlas, fontGroup);
		createTimeUp(stage, textureAtlas, fontGroup);
		createBonus(stage, textureAtlas, fontGroup);
	}

	private void createBonus(Stage stage, TextureAtlas textureAtlas,
			Group fontGroup) {
		TextureRegion textureRegion = textureAtlas.findRegion("bonussign");
		bonusSign = new Bonus("bonussign", textureRegion);
		// Centres the sign horizontally on the stage's width.
		bonusSign.setX((stage.getWidth() - bonusSign.getWidth()) / 2.0f);
		bonusSign.setY(300.0f);
		fontGroup.addActor(bonusSign);
	}

	public void bonusUp() {
		bonusSign.pop();
	}

	private void createTime(Stage stage, TextureAtlas textureAtlas,
			Group fontGroup) {
		// Level time is read only here, and the countdown starts full.
		levelTime = LevelLogic.getInstance().getLevelTime();
		timeLeft = levelTime;

		TextureRegion bgRegion = textureAtlas.findRegion("progress");
		ImageActor bg = new ImageActor("progress", bgRegion);
		bg.setX(stage.getWidth() / 2);
		// The bar spans the right half of the stage, 20 units below its top edge.
		bg.setY(stage.getHeight() - 20.0f - bg.getHeight());
		bg.setWidth(stage.getWidth() / 2);
		bg.layout();
		fontGroup.addActor(bg);

		TextureRegion leftRegion = textureAtlas.findRegion("progressleft");
		ImageActor left = new ImageActor("progressleft", leftRegion);
		left.setX(bg.getX() + 5.0f);
		// Lines up the left cap's origin with the bar's origin, then raises it 6 units.
		left.setY(bg.getY() + bg.getOriginY() - left.getOriginY() + 6.0f);
		left.layout();
		fontGroup.addActor(left);

		TextureRegion middleRegion = textureAtlas.findRegion("progressmiddle");
		middle = new ImageActor("progressmiddle", middleRegion);
		middle.setX(left.getX() + left.getWidth());
		middle.setY(left.getY());
		fontGroup.addActor(middle);

		// Leaves room for a cap at each end, using the left cap's width twice; e.g. a 400-wide bar
		// with 10-wide caps gives a full middle of 380.
		progressMax = bg.getWidth() - (left.getWidth() * 2.f);

		middle.setWidth(progressMax);
		middle.layout();

		TextureRegion soundOnRegion = textureAtlas.findRegion("soundon");
		TextureRegion soundOffRegion = textureAtlas.findRegion("soundoff");

		SoundButton soundButton = new SoundButton("sound", soundOnRegion,
				soundOffRegion);
		// Right-aligned 20 units from the stage edge and 5 units below the bar.
		soundButton.setX(stage.getWidth() - 20.0f - soundButton.getWidth());
		soundButton.setY(bg.getY() - 5.0f - soundButton.getHeight());
		stage.addActor(soundButton);
	}

	private void createTimeUp(Stage stage, TextureAtlas textureAtlas,
			Group fontGroup) {
		final TextureRegion textureRegion = textureAtlas
				.findRegion("timeup");
		timeUp = new TimeUp("timeup", textureRegion);
		timeUp.setX((stage.getWidth() - timeUp.getWidth()) / 2.0f);
		timeUp.setY(500.0f);
		fontGroup.addActor(timeUp);
	}

	public void update(float delta) {
		// Once timeLeft is at or below zero this guard stops further updates, so the time-up block
		// below runs only once per countdown.
		if (isStarted && timeLeft > 0) {
			timeLeft -= delta;
			// Width is the remaining share of levelTime times progressMax, clamped at zero; e.g.
			// 15 of 60 left with progressMax 380 gives 95.
			middle.setWidth((Math.max(timeLeft, 0.f) / levelTime) * progressMax);
			middle.layout();

			if (timeLeft <= 0.0f) {
				simulation.startAd();
				simulation.freezeInput();
				simulation.listener.timeup();
				timeUp.pop(actionListener);
			}
		}
	}

	private void createBonus(TextureAtlas textureAtlas, Group fontGroup) {
		final Array<TextureAtlas.AtlasRegion> bonusNumbers = textureAtlas
				.findRegions("purple");
		// One number per bottle, so S.STAGE_BOTTLE_X needs as many entries and hit's count must be 0–5.
		for (int i = 0; i < S.NUM_BOTTLES; i++) {
			BonusNumber number = new BonusNumber("bonus" + i, bonusNumbers);
			// Setting a digit first creates a digit actor, so the following setPosition has
			// something to place.
			number.setNumber(1);
			number.hide();
			number.setPosition(S.STAGE_BOTTLE_X[i], S.STAGE_BOTTLE_Y);
			number.setOriginY(number.getY());
			bonus.add(number);
			fontGroup.addActor(number);
		}
	}

	private void createLevel(TextureAtlas textureAtlas, Group fontGroup) {
		final Array<TextureAtlas.AtlasRegion> levelNumbers = textureAtlas
				.findRegions("level");
		final Image levelIcon = new Image(textureAtlas.findRegion("levelind"));
		levelIcon.setName("levelIndicator");
		levelIcon.setScaleX(1.5f);
		levelIcon.setScaleY(1.5f);
		levelIcon.setX(20.0f);
		levelIcon.setY(20.0f);
		fontGroup.addActor(levelIcon);

		level = new ImageNumber("level", levelNumbers);
		level.setNumber(LevelLogic.getInstance().getLevel());
		// getWidth is the unscaled width, so it is multiplied by the icon's 1.5 scale to clear the
		// drawn icon.
		level.setPosition(levelIcon.getX() + levelIcon.getWidth() * 1.5f,
				levelIcon.getY());
		fontGroup.addActor(level);
	}

	private void createScore(Stage stage, TextureAtlas textureAtlas,
			Group fontGroup) {
		final Array<TextureAtlas.AtlasRegion> scoreNumbers = textureAtlas
				.findRegions("score");
		final Image scoreIcon = new Image(textureAtlas.findRegion("scoreind"));
		scoreIcon.setName("scoreIndicator");

		// Bonus levels show no target, and the score then takes the top slot; otherwise the score
		// sits 20 units below the target icon.
		if (!LevelLogic.getInstance().isBonusLevel()) {

			final Image targetIcon = new Image(
					textureAtlas.findRegion("target"));
			targetIcon.setName("targetIndicator");
			targetIcon.setX(20.0f);
			targetIcon.setY(stage.getHeight() - 20.0f - targetIcon.getHeight());
			fontGroup.addActor(targetIcon);

			target = new ImageNumber("target", scoreNumbers);
			target.setNumber(LevelLogic.getInstance().getLevelTarget());
			target.setPosition(targetIcon.getX() + targetIcon.getWidth() + 10,
					targetIcon.getY());
			fontGroup.addActor(target);

			scoreIcon.setY(targetIcon.getY() - 20.0f - scoreIcon.getHeight());
		}

		scoreIcon.setX(20.0f);
		if (LevelLogic.getInstance().isBonusLevel()) {
			scoreIcon.setY(stage.getHeight() - 20.0f - scoreIcon.getHeight());
		}

		fontGroup.addActor(scoreIcon);

		score = new ImageNumber("score", scoreNumbers);
		// Starts from the stored total score; hit overwrites it later.
		score.setNumber(LevelLogic.getInstance().getTotalScore());
		score.setPosition(scoreIcon.getX() + scoreIcon.getWidth() + 10,
				scoreIcon.getY());
		fontGroup.addActor(score);
	}

	private void createPerfect(TextureAtlas textureAtlas, Group fontGroup) {
		perfect = new PopupImageActor("perfect",
				textureAtlas.findRegion("perfect"));
		perfect.hide();
		perfect.setX(200.0f);
		perfect.setY(300.0f);
		// popUp resets the label to this height before each rise.
		perfect.originalY = perfect.getY();
		fontGroup.addActor(perfect);
	}

	private void createExcellent(TextureAtlas textureAtlas, Group fontGroup) {
		// good
		excellent = new PopupImageActor("good",
				textureAtlas.findRegion("good"));
		excellent.hide();
		excellent.setX(20.0f);
		excellent.setY(300.0f);
		excellent.originalY = excellent.getY();
		fontGroup.addActor(excellent);
	}

	private void createBomb(TextureAtlas textureAtlas, Group fontGroup) {
		final TextureRegion textureRegion = textureAtlas
				.findRegion("bombstring");
		bomb = new Bomb("bomb", textureRegion);
		// Centred on STAGE_WIDTH, not on the stage's own width.
		bomb.setX((S.STAGE_WIDTH - bomb.getWidth()) / 2.0f);
		bomb.setY(600.0f);
		fontGroup.addActor(bomb);
	}

	/**
	 * score picks the label: 2 to 4 shows the good label, 5 or more also notifies the listener and
	 * shows perfect, and 0 or 1 shows neither.
	 */
	public void hit(int count, int score, int totalScore) {
		final BonusNumber b = bonus.get(count);
		b.setNumber(score);
		b.popUp();

		if (score > 1 && score < 5) {
			excellent.popUp();
		} else if (score >= 5) {
			simulation.listener.perfect();
			perfect.popUp();
		}

		// The HUD score is replaced with totalScore, not added to, so the caller keeps the running
		// total.
		this.score.setNumber(totalScore);
	}

	public void bomb() {
		bomb.pop(actionListener);
	}

	public void startTimer() {
		isStarted = true;
	}
}
