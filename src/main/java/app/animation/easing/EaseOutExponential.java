package app.animation.easing;

import animation.evaluator.ListenableEvaluator;

/**
 * t: current time, b: beginning value, c: change In value, d: duration E.g. t = 0, b = 0, c = 1, d = 100.
 */
public class EaseOutExponential extends ListenableEvaluator {

    @Override
    public Float interpolate(float t, float b, float c, float d) {
        // t == d returns b + c exactly; the formula alone gives about b + 0.999c.
        return t == d ? b + c : c * (-(float) Math.pow(2, -10 * t / d) + 1) + b;
    }
}
