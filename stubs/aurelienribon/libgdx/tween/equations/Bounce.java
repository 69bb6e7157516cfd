// Small working replacement for the old tween library, which no registry serves: bouncing easing.
package aurelienribon.libgdx.tween.equations;

import aurelienribon.libgdx.tween.TweenEquation;

public class Bounce {

	/**
	 * Overshoots nothing: reaches the end, falls back and lands again with smaller bounces.
	 */
	public static final TweenEquation OUT = new TweenEquation() {
		public float compute(float t) {
			if (t < 1 / 2.75f) {
				return 7.5625f * t * t;
			} else if (t < 2 / 2.75f) {
				t -= 1.5f / 2.75f;
				return 7.5625f * t * t + 0.75f;
			} else if (t < 2.5f / 2.75f) {
				t -= 2.25f / 2.75f;
				return 7.5625f * t * t + 0.9375f;
			}
			t -= 2.625f / 2.75f;
			return 7.5625f * t * t + 0.984375f;
		}
	};
}
