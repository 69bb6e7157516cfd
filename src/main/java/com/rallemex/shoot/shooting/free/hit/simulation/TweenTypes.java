/*
 * Integer ids 0, 1 and 2 for tweening x, y and rotation.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

public class TweenTypes {
  public static final int X = 0;
  public static final int Y = X + 1;
  public static final int ROTATION = Y + 1;
}
