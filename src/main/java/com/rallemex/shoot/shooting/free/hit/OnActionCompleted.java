/*
 * Declares a Runnable subtype that adds no members of its own.
 */
package com.rallemex.shoot.shooting.free.hit;

public interface OnActionCompleted extends Runnable{

}
