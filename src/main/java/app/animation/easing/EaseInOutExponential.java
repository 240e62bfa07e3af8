package app.animation.easing;

import animation.evaluator.ListenableEvaluator;

/**
 * t: current time, b: beginning value, c: change In value, d: duration E.g. t = 0, b = 0, c = 1, d = 100.
 */
public class EaseInOutExponential extends ListenableEvaluator {

    @Override
    public Float interpolate(float t, float b, float c, float d) {

        // Ends are pinned exactly. t is rescaled to half-durations, 0..2: the first half is
        // ease-in at c/2, the second ease-out. Example: d=100, t=50 gives b + c/2.
        if (t == 0) return b;
        if (t == d) return b + c;
        if ((t /= d / 2) < 1) return c / 2f * (float) Math.pow(2, 10 * (t - 1)) + b;

        return c / 2f * (-1 * (float) Math.pow(2, -10 * --t) + 2) + b;
    }
}
