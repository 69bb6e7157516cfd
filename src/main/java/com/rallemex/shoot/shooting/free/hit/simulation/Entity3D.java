/*
 * Base for 3D objects with position, Euler angles and linear and angular velocities, advanced by
 * simple Euler steps. The state decides what update and render do. MOVING falls under gravity and
 * moves, and FLOATING moves without gravity. SLEEP stays still, and INVISIBLE is neither moved nor
 * drawn.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector3;

abstract class Entity3D {
	public static final int STATE_SLEEP = 0;
	public static final int STATE_MOVING = 1;
	public static final int STATE_FLOATING = 2;
	public static final int STATE_INVISIBLE = 3;

	public int state;
	public final Vector3 position = new Vector3();
	public final Vector3 angle = new Vector3();
	public final Vector3 linearVelocity = new Vector3();
	public final Vector3 angularVelocity = new Vector3();

	public Entity3D() {
		reset();
	}

	public void setState(int state) {
		this.state = state;
	}

	public void reset() {
		position.set(0, 0, 0);
		angle.set(0, 0, 0);
		linearVelocity.set(0, 0, 0);
		angularVelocity.set(0, 0, 0);
		state = STATE_SLEEP;
	}

	public void reset(int state) {
		reset();
		this.state = state;
	}

	/**
	 * Velocity is updated before position, so each step moves with the new velocity.
	 */
	public void update(float delta) {
		if (state == STATE_MOVING) {
			// Gravity applies only in MOVING.
			linearVelocity.y -= Physics.GRAVITY * delta;
		}
		if (state == STATE_MOVING || state == STATE_FLOATING) {
			position.add(linearVelocity.x * delta, linearVelocity.y * delta,
					linearVelocity.z * delta);
			angle.add((angularVelocity.x * delta),
					(angularVelocity.y * delta), (angularVelocity.z * delta));
		}
	}

	/**
	 * Push and pop keep each entity's transform from affecting the next. Angles are in degrees;
	 * the mesh turns about z, then y, then x, and is then moved to its position.
	 */
	public void render(GL10 gl, Mesh mesh) {
		if (state != STATE_INVISIBLE) {
			gl.glPushMatrix();
			gl.glTranslatef(position.x, position.y, position.z);
			gl.glRotatef(angle.x, 1f, 0f, 0f);
			gl.glRotatef(angle.y, 0f, 1f, 0f);
			gl.glRotatef(angle.z, 0f, 0f, 1f);
			mesh.render(GL10.GL_TRIANGLES);
			gl.glPopMatrix();
		}

	}

}
