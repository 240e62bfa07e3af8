/*
 * Runs bounce-in over the first half of the duration and bounce-out over the second, each at half
 * of finish, so both halves meet at start plus finish/2.
 */
package easing;

import animation.evaluator.ListenableEvaluator;

/**
 * Bounce ease in and out.
 *
 */
public class BounceEaseInOut extends ListenableEvaluator {
  private BounceEaseOut easeOut = new BounceEaseOut();
  private BounceEaseIn easeIn = new BounceEaseIn();

  @Override
  public Float interpolate(float time, float start, float finish, float duration) {
    if (time < duration / 2) {
      return easeIn.interpolate(time * 2, 0, finish, duration) * 0.5f + start;
    } else {
      return easeOut.interpolate(time * 2 - duration, 0, finish, duration) * 0.5f + finish * 0.5f + start;
    }
  }
}
