/*
 * Glass launched with random motion; it bounces once on the desk and then goes to sleep.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.rallemex.shoot.shooting.free.hit.S;

import java.util.Random;

public class Glass extends Entity3D {

	// magic numbers
	protected static final float BASE_LINEAR_VELOCITY = 15;
	protected static final float BASE_ANGULAR_VELOCITY = 360;

	private static final float RESTITUTION = 0.2f;

	private boolean flipped = false;

	public Glass() {
		setState(STATE_INVISIBLE);
	}

	public void assignRandomMotion(Random r) {
		// x velocity lies in -3.75 to 3.75 and y velocity in 0 to 15 upward; each angular speed
		// lies in -180 to 180.
		linearVelocity.x = (r.nextFloat() - 0.5f) * BASE_LINEAR_VELOCITY / 2;
		linearVelocity.y = r.nextFloat() * BASE_LINEAR_VELOCITY;
		angularVelocity.x = ((r.nextFloat() - 0.5f) * BASE_ANGULAR_VELOCITY);
		angularVelocity.y = ((r.nextFloat() - 0.5f) * BASE_ANGULAR_VELOCITY);
		angularVelocity.z = ((r.nextFloat() - 0.5f) * BASE_ANGULAR_VELOCITY);
		flipped = false;
		setState(STATE_MOVING);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Triggers only while falling at or below the desk. The first time, y is reversed and 20
		// percent of the speed is kept, so a fall at -10 becomes 2 upward and an x of 3 becomes
		// 0.6. The second time the glass sleeps.
		if (state == STATE_MOVING && position.y <= S.TARGET_Y_DESK
				&& linearVelocity.y < 0) { // fall down
			if (flipped) {
				setState(STATE_SLEEP);
			} else {
				linearVelocity.y = -linearVelocity.y * RESTITUTION;
				linearVelocity.x *= RESTITUTION;
				flipped = true;
			}
		}
	}

}
