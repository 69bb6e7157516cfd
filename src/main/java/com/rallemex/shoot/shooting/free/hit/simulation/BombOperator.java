/*
 * Drives a list of bombs. Every update ticks each bomb's timer, and once in each even wall-clock
 * second every hidden bomb has a 2 in 10 chance of moving to a random x and starting to blink. It
 * also builds one shared explosion animation that explode() centres on a bomb, so loadExplosion
 * must be called before explode.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallemex.shoot.shooting.free.hit.Resources;
import com.rallemex.shoot.shooting.free.hit.S;

import java.util.List;
import java.util.Random;

public class BombOperator {

	private final List<Bomb> bombs;

	public BombOperator(List<Bomb> bombs) {
		this.bombs = bombs;
	}

	private long lastTime = 0;

	public void update(float delta) {
		int size = bombs.size();
		for (int i = 0; i < size; ++i) {
			Bomb bomb = bombs.get(i);
			bomb.update(delta);
		}

		// Counts whole seconds. lastTime stops one second from triggering twice when several
		// updates fall within it, so rolls happen at most every 2 seconds.
		long now = System.currentTimeMillis() / 1000;
		long mod = now % 2;

		if (mod == 0 && now != lastTime) {
			lastTime = now;
			for (Bomb bomb : bombs) {
				operate(bomb);
			}
		}
	}

	private void showAtRandomX(ImageActor bomb) {
		Random r = S.getInstance().getRandom();
		int x = r.nextInt((int) (S.STAGE_WIDTH - bomb.getWidth()));
		bomb.setX(x);
		bomb.show();
	}

	private void operate(Bomb bomb) {
		Random r = S.getInstance().getRandom();
		// nextInt(10) >= 8 matches only 8 or 9. The x range runs from 0 up to, but not including,
		// the stage width minus the bomb width, so the bomb must be narrower than the stage.
		if (bomb.isHide() && r.nextInt(10) >= 8) {
			int x = r.nextInt((int) (S.STAGE_WIDTH - bomb.getWidth()));
			bomb.setX(x);
			bomb.shrink();
		}
	}

	private AnimatedActor explosion;

	public Actor loadExplosion() {
		// Splits the texture into a 4 by 4 grid and flattens it row by row, so row 1, column 2
		// becomes frame 6; 16 frames at 0.1 play for 1.6.
		TextureRegion[][] explosionTextureRegion = TextureRegion.split(
				Resources.explosionTexture,
				Resources.explosionTexture.getWidth() / 4,
				Resources.explosionTexture.getHeight() / 4);
		TextureRegion[] explosionTextures = new TextureRegion[16];
		for (int i = 0; i < 4; ++i) {
			for (int j = 0; j < 4; ++j) {
				explosionTextures[i * 4 + j] = explosionTextureRegion[i][j];
			}
		}
		explosion = new AnimatedActor("explosion", 0.1f, false,
				explosionTextures);
		explosion.hide();
		explosion.setWidth(256);
		explosion.setHeight(256);
		return explosion;
	}

	public void explode(ImageActor bomb) {
		bomb.hide();
		// Places the explosion so that its origin lies on the bomb's origin point.
		explosion.setX((bomb.getX() + bomb.getOriginX()) - explosion.getOriginX());
		explosion.setY((bomb.getY() + bomb.getOriginY()) - explosion.getOriginY());
		explosion.show();
		explosion.hideAfterAnimation();
	}

}
