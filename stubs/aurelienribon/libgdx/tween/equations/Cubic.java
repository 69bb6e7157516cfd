// Small working replacement for the old tween library, which no registry serves: cubic easing.
package aurelienribon.libgdx.tween.equations;

import aurelienribon.libgdx.tween.TweenEquation;

public class Cubic {

	public static final TweenEquation IN = new TweenEquation() {
		public float compute(float t) {
			return t * t * t;
		}
	};

	public static final TweenEquation OUT = new TweenEquation() {
		public float compute(float t) {
			t -= 1;
			return t * t * t + 1;
		}
	};
}
