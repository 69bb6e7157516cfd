/*
 * Manages a burst of glass shards as one entity. The constructor stacks every shard at one point
 * and leaves the group invisible. explode then moves all shards to a new point, gives each its own
 * random motion from the shared generator and switches the group to moving, after which update and
 * render are passed on to each shard.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector3;
import com.rallemex.shoot.shooting.free.hit.S;

import java.util.ArrayList;
import java.util.Random;

/**
 * Thirty shards share one group state; while that state is invisible both update and render skip
 * every shard.
 */
public class GlassGroup extends Entity3D {
	public static final int GLASS_NUM = 30;

	public final ArrayList<Glass> glassGroup = new ArrayList<Glass>(GLASS_NUM);

	public GlassGroup(float x, float y, float z) {
		for (int i = 0; i < GLASS_NUM; i++) {
			Glass glass = new Glass();
			glass.position.set(x, y, z);
			glassGroup.add(glass);
		}
		setState(STATE_INVISIBLE);
	}

	public GlassGroup() {
		this(0, 0, 0);
	}

	@Override
	public void reset() {
		super.reset();
		// glassGroup can only be null here if reset runs before this class's field initialisers,
		// which Java allows when a superclass constructor calls an overridden method.
		if (glassGroup != null) {
			for (Glass g : glassGroup) {
				g.reset();
			}
		}
	}

	/**
	 * Moves the shards without touching the group state or their motion, unlike explode.
	 */
	public void setPosition(Vector3 pos) {
		for (Glass g : glassGroup) {
			g.position.set(pos.x, pos.y, pos.z);
		}
	}

	@Override
	public void update(float delta) {
		if (this.state != STATE_INVISIBLE) {
			for (Glass g : glassGroup) {
				g.update(delta);
			}
		}
	}

	public void explode(float x, float y, float z) {
		Random r = S.getInstance().getRandom();
		for (Glass g : glassGroup) {
			g.position.set(x, y, z);
			g.assignRandomMotion(r);
		}
		setState(STATE_MOVING);
	}

	@Override
	public void render(final GL10 gl, Mesh mesh) {
		if (this.state != STATE_INVISIBLE) {
			for (Glass g : glassGroup) {
				g.render(gl, mesh);
			}
		}
	}
}
