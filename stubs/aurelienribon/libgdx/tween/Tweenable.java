// Small working replacement for the old tween library, which no registry serves: what a tween reads and writes.
package aurelienribon.libgdx.tween;

public interface Tweenable {

	float getTweenValue(int tweenType);

	void tweenUpdated(int tweenType, float newValue);
}
