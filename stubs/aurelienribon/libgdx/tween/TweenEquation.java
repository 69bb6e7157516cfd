// Small working replacement for the old tween library, which no registry serves: an easing curve.
package aurelienribon.libgdx.tween;

public interface TweenEquation {

	/**
	 * Maps the elapsed fraction t (0 to 1) to the covered fraction of the way.
	 */
	float compute(float t);
}
