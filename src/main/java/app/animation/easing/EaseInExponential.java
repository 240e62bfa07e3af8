package app.animation.easing;

import animation.evaluator.ListenableEvaluator;

/**
 * t: current time, b: beginning value, c: change In value, d: duration E.g. t = 0, b = 0, c = 1, d = 100.
 */
public class EaseInExponential extends ListenableEvaluator {

    @Override
    public Float interpolate(float t, float b, float c, float d) {
        // t == 0 returns b exactly; the formula alone gives b + c·2^-10, about b + 0.00098c.
        return t == 0 ? b : c * (float) Math.pow(2, 10 * (t / d - 1)) + b;
    }
}
