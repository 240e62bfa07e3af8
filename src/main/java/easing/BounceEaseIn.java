/*
 * Mirrors the bounce-out curve in time and value, so the bounces come first and the motion ends at
 * start plus finish.
 */
package easing;

import animation.evaluator.ListenableEvaluator;

/**
 * Bounce ease in.
 *
 */
public class BounceEaseIn extends ListenableEvaluator {

  private BounceEaseOut easeOut = new BounceEaseOut();

  @Override
  public Float interpolate(float time, float start, float finish, float duration) {

    return finish - easeOut.interpolate(duration - time, 0, finish, duration) + start;
  }
}
