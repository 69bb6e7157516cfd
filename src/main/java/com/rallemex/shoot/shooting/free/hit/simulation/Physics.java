/*
 * Gives the launch speed that covers distance in duration under gravity 10.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

public class Physics {
	final static float GRAVITY = 10;

	public static float getStartVelocity(float duration, float distance) {
		return distance / duration + GRAVITY * duration / 2.0f;
	}

}
