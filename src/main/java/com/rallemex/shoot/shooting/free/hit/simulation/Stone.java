/*
 * A 3D stone that waits at its start point, is thrown on a one-second arc toward the bottles, and
 * draws a floor shadow while visible.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector2;
import com.rallemex.shoot.shooting.free.hit.S;

public class Stone extends Entity3D {
  public static final float RADIUS = 1f;

  public static final float SQUARED_RADIUS = RADIUS * RADIUS;

  /**
   * Hit margin in stage units, used to widen the bottle hit window; it stays -1 until it is
   * assigned elsewhere.
   */
  public static float STAGE_RADIUS = -1f;

  public static final int SUBSTATE_FLYING = 0;

  public static final int SUBSTATE_COLLIDED = 1;

  public static float DEFAULT_Y = -3.5F;

  public static float DEFAULT_Z = 20;

  /**
   * Flight time in seconds, used to size both the y and z velocities.
   */
  private static float TTL = 1;

  /**
   * Share of speed kept after bouncing off a shell.
   */
  public static float RESTITUTION = 0.5F;

  /**
   * FLYING until the simulation has run the single hit test, then COLLIDED.
   */
  public int subState = SUBSTATE_FLYING;

  /**
   * Puts the stone back at start depth z = 20, ready to throw (floating).
   */
  @Override
  public void reset() {
    super.reset();
    position.y = DEFAULT_Y;
    position.z = DEFAULT_Z;
    angularVelocity.x = 90f;
    angularVelocity.y = 90f;
    setState(STATE_FLOATING);
    subState = SUBSTATE_FLYING;
  }

  /**
   * @param direction
   * @param elapsedTime
   * @return true if stone has a vertical velocity. (good throw)
   */
  public boolean throwStone(Vector2 direction, long elapsedTime) {
    if (direction.y == 0) {
      return false;
    }

    // Vertical start speed chosen so the stone reaches bottle height after TTL seconds.
    linearVelocity.y = Physics.getStartVelocity(TTL, S.TARGET_Y_BOTTLE - position.y);

    // Sideways speed follows the swipe's slope: direction (1,2) gives x velocity equal to half the
    // y velocity.
    linearVelocity.x = linearVelocity.y * direction.x / direction.y;

    // Covers the depth from the start point to the target in exactly TTL seconds.
    linearVelocity.z = (S.TARGET_Z - position.z) / TTL;

    setState(STATE_MOVING);
    return true;
  }

  /**
   * @param mesh the square shadow mesh
   */
  public void renderShadow(GL10 gl, Mesh mesh) {
    if (state != STATE_INVISIBLE) {
      gl.glPushMatrix();
      // Draws the shadow at floor height directly under the stone.
      gl.glTranslatef(position.x, S.FLOOR_Y, position.z);
      mesh.render(GL10.GL_TRIANGLES);
      gl.glPopMatrix();
    }
  }

}
