/*
 * Callbacks the simulation fires for hits, shakes, throws, bombs and resets.
 */
package com.rallemex.shoot.shooting.free.hit.simulation;

public interface SimulationListener {
  void explode();
  void shake();
  void shoot();
  void shellReflect();
  void perfect();
  void star();
  void bomb();
  void timeup();
}
