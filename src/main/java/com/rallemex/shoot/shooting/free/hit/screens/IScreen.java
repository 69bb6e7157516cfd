/*
 * A Screen that reports through isDone whether it is still running or wants the next or previous
 * screen.
 */
package com.rallemex.shoot.shooting.free.hit.screens;

import com.badlogic.gdx.Screen;

public interface IScreen extends Screen {

	public static final int RUNNING = 0;
	public static final int NEXT = 1;
	public static final int PREVIOUS = 2;

	public int isDone();
	
}
