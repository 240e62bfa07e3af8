/*
 * Base TypeEvaluator that scales the animation fraction and hands subclasses the start value and
 * the end-minus-start delta to interpolate. It then reports each result to the listeners in the
 * order they were added. Subclasses supply only interpolate, because evaluate is final.
 */
package animation.evaluator;

import android.animation.TypeEvaluator;

import java.util.ArrayList;

public abstract class ListenableEvaluator implements TypeEvaluator<Number> {
    private ArrayList<EvaluationListener> listeners = new ArrayList<>();
    protected float scale;

    public void addListener(EvaluationListener... listeners) {
        for (EvaluationListener listener : listeners)
            this.listeners.add(listener);
    }

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        // Example: with scale 0.5, fraction 0.8 becomes 0.4, and 0.4 reaches both interpolate and
        // the listeners.
        fraction *= scale;
        float startFloat = startValue.floatValue();
        float delta = endValue.floatValue() - startValue.floatValue();
        float result = interpolate(fraction, startFloat, delta, scale);

        for (EvaluationListener listener : listeners)
            listener.onEvaluated(fraction, result, startFloat, delta, scale);

        return result;
    }


    public interface EvaluationListener {
        void onEvaluated(float fraction, float result, float startFloat, float delta, float scale);
    }

    public abstract Float interpolate(float fraction, float startFloat, float delta, float scale);
}
