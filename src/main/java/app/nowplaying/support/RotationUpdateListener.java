/*
 * Copies each animation frame's value onto a view's rotation, skipping updates while the view is
 * detached from its window.
 */
package app.nowplaying.support;

import android.animation.ValueAnimator;
import android.view.View;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public RotationUpdateListener(View view) {
    super();
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    final View v = this.view;
    if (v.isAttachedToWindow()) {
      final Object animatedValue = animation.getAnimatedValue();
      Float rotation = null;
      if (animatedValue instanceof Float) {
        rotation = (Float) animatedValue;
      }
      // A value that is not a Float, such as one from an int animator, sets the rotation to 0
      // instead of throwing.
      v.setRotation(rotation != null ? rotation : 0.0f);
    }
  }
}
