// Small working replacement for the old tween library, which no registry serves. Durations are
// milliseconds; Tween.update() advances every running tween by the time since it last ran.
package aurelienribon.libgdx.tween;

import aurelienribon.libgdx.tween.callbacks.TweenCompleteCallback;

import java.util.ArrayList;
import java.util.List;

public class Tween {

	private static final List<Tween> RUNNING = new ArrayList<Tween>();

	private final Tweenable target;
	private final int tweenType;
	private final TweenEquation equation;
	private final float value;
	private final boolean isFrom;
	private final long duration;

	private float startValue;
	private float endValue;
	private long elapsed;
	private long lastMillis;
	private TweenCompleteCallback callback;
	Tween next;

	private Tween(Tweenable target, int tweenType, TweenEquation equation, float value, long duration, boolean isFrom) {
		this.target = target;
		this.tweenType = tweenType;
		this.equation = equation;
		this.value = value;
		this.duration = duration;
		this.isFrom = isFrom;
	}

	/**
	 * Runs from the current value to targetValue.
	 */
	public static Tween to(Tweenable target, int tweenType, TweenEquation equation, float targetValue, long duration) {
		return new Tween(target, tweenType, equation, targetValue, duration, false).start();
	}

	/**
	 * Runs from startValue back to the current value.
	 */
	public static Tween from(Tweenable target, int tweenType, TweenEquation equation, float startValue, long duration) {
		return new Tween(target, tweenType, equation, startValue, duration, true).start();
	}

	public Tween onComplete(TweenCompleteCallback callback) {
		this.callback = callback;
		return this;
	}

	Tween start() {
		float current = target.getTweenValue(tweenType);
		startValue = isFrom ? value : current;
		endValue = isFrom ? current : value;
		elapsed = 0;
		lastMillis = System.currentTimeMillis();
		target.tweenUpdated(tweenType, startValue);
		RUNNING.add(this);
		return this;
	}

	void stop() {
		RUNNING.remove(this);
	}

	public static void update() {
		long now = System.currentTimeMillis();
		for (Tween tween : new ArrayList<Tween>(RUNNING)) {
			tween.step(now);
		}
	}

	private void step(long now) {
		elapsed += now - lastMillis;
		lastMillis = now;
		float t = duration <= 0 ? 1 : Math.min(1, (float) elapsed / duration);
		target.tweenUpdated(tweenType, startValue + (endValue - startValue) * equation.compute(t));
		if (t >= 1) {
			RUNNING.remove(this);
			if (callback != null) {
				callback.tweenComplete(this);
			}
			if (next != null) {
				next.start();
			}
		}
	}
}
