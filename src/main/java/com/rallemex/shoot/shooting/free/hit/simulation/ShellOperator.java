/*
 * Shows and hides shells over bottles, pairing each bottle with the shell at bottle.index.
 * activeCount counts shells this class has shown and starts at 0, so all shells should begin
 * hidden. Each update first hides every shell if all visible bottles are covered. Then, once in
 * each wall-clock second divisible by 3, each shell flips with a 50% chance, and a show is allowed
 * only while activeCount is below maxCount.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.rallemex.shoot.shooting.free.hit.S;

import java.util.List;
import java.util.Random;

public class ShellOperator {

	private int maxCount;
	private int activeCount = 0;

	private final List<AnimatedActor> shells;
	private final List<Bottle> bottles;
	private long lastTime;

	public ShellOperator(List<AnimatedActor> shells, List<Bottle> bottles  ) {
		this.shells = shells;
		this.bottles = bottles;
		this.maxCount = LevelLogic.getInstance().getLevelActiveShells();
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	private boolean isShellOnForAllBottles() {
		// With no visible bottle this returns true, but the hiding loop in update then has nothing
		// to hide.
		for (Bottle b : bottles) {
			if (b.isShow()) {
				int index = b.index;
				if (!shells.get(index).isShow()) {
					return false;
				}
			}
		}

		return true;
	}

	public void update(float delta) {
		if (isShellOnForAllBottles()) {
			for (Bottle b : bottles) {
				if (b.isShow()) {
					int index = b.index;
					if (shells.get(index).isShow()) {
						shells.get(index).hide();
						activeCount--;
					}
				}
			}
		}

		long nowTime = System.currentTimeMillis() / 1000;
		// update runs every frame, so lastTime limits the random toggle to one pass per qualifying
		// second.
		if (nowTime % 3 == 0 && nowTime != lastTime) {
			lastTime = nowTime;
			Random r = S.getInstance().getRandom();
			for (ImageActor item : shells) {
				if (r.nextBoolean()) {
					if (item.isShow()) {
						item.hide();
						activeCount--;
					} else {
						if (activeCount < maxCount) {
							item.show();
							activeCount++;
						}
					}
				}
			}
		}
	}
}
