// Small working replacement for the old tween library, which no registry serves: linear easing.
package aurelienribon.libgdx.tween.equations;

import aurelienribon.libgdx.tween.TweenEquation;

public class Linear {

	public static final TweenEquation INOUT = new TweenEquation() {
		public float compute(float t) {
			return t;
		}
	};
}
