/*
 * Returns its input unchanged, giving linear timing despite the decelerating superclass.
 */
package app.nowplaying.support;

import android.view.animation.DecelerateInterpolator;

public final class LinearInterpolator2 extends DecelerateInterpolator {
  @Override
  public float getInterpolation(float input) {
    return input;
  }
}
