/*
 * A star sprite that, after a delay, spins once, grows from half to triple size and fades out over
 * one second.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Star extends ImageActor {

  /**
   * Length of the whole effect in seconds; fading begins at its halfway point.
   */
  static final float DURATION = 1f;

  /**
   * Extra start delay for each bottle column.
   */
  static final float STAR_SHRINK_STEP = 0.1f;

  public Star(String name, TextureRegion region) {
    super(name, region);
    setOrigin(getWidth() / 2f, getHeight() / 2f);
  }

  public void shrink(float delay) {
    setScaleX(0.5f);
    setScaleY(0.5f);
    // The star becomes fully visible at once, holds for half the duration, then fades out over the
    // other half.
    Action fadeInOut = Actions.sequence(Actions.fadeIn(0f), Actions.delay(DURATION/2f,
        Actions.fadeOut(DURATION/2f)));
    Action effect = Actions.parallel(fadeInOut, Actions.rotateBy(360f, DURATION),
        Actions.scaleTo(3f, 3f, DURATION));
    Action action = Actions.delay(delay, effect);
    addAction(action);
  }


}
