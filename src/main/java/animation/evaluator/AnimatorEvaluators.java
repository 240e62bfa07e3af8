/*
 * Builds a ListenableEvaluator from a factory at a given scale, attaches any listeners, installs
 * it on the animator and returns that same animator for chaining.
 */
package animation.evaluator;

import android.animation.ValueAnimator;

public class AnimatorEvaluators {
    public static ValueAnimator setEvaluator(EvaluatorFactory factory, float scale, ValueAnimator animator) {

        return setEvaluatorWithListeners(factory, scale, animator, null);
    }

    public static ValueAnimator setEvaluatorWithListeners(EvaluatorFactory factory, float scale, ValueAnimator animator, ListenableEvaluator.EvaluationListener... listeners) {
        ListenableEvaluator evaluator = factory.create(scale);
        // setEvaluator passes null as the whole varargs array, so this check skips listeners.
        if (listeners != null)
            evaluator.addListener(listeners);

        animator.setEvaluator(evaluator);
        return animator;
    }
}
