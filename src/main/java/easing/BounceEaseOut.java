/*
 * Maps elapsed time to a bouncing value: normalized time is split into four segments, each a
 * parabola that touches start plus finish at its edges.
 */
package easing;

import animation.evaluator.ListenableEvaluator;

/**
 * Bounce ease out.
 *
 */
public class BounceEaseOut extends ListenableEvaluator {

  @Override
  public Float interpolate(float time, float start, float finish, float duration) {
    float value = time / duration;

    if (value < (1 / 2.75f)) {
      return (finish * (7.5625f * value * value)) + start;
    } else if (value < (2 / 2.75f)) {
      // Value is shifted to the segment centre, so at value 1.5/2.75 (about 0.545) the result is
      // 0.75·finish, the bottom of the first bounce.
      return finish * (7.5625f * (value -= (1.5f / 2.75f)) * value + 0.75f) + start;
    } else if (value < (2.5 / 2.75)) {
      return finish * (7.5625f * (value -= (2.25f / 2.75f)) * value + 0.9375f) + start;
    } else {
      return finish * (7.5625f * (value -= (2.625f / 2.75f)) * value + 0.984375f) + start;
    }
  }
}
