// Small working replacement for the old tween library, which no registry serves: told once when a tween ends.
package aurelienribon.libgdx.tween.callbacks;

import aurelienribon.libgdx.tween.Tween;

public interface TweenCompleteCallback {

	void tweenComplete(Tween tween);
}
