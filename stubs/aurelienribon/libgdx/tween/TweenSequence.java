// Small working replacement for the old tween library, which no registry serves: runs tweens one
// after another.
package aurelienribon.libgdx.tween;

public class TweenSequence {

	/**
	 * The first tween keeps running; each later one waits for the one before it to end and then
	 * starts from the value it finds.
	 */
	public static void start(Tween... tweens) {
		for (int i = 1; i < tweens.length; i++) {
			tweens[i].stop();
			tweens[i - 1].next = tweens[i];
		}
	}
}
