/*
 * On each global layout, sets a tracked view's height to the bottom of its visible window frame,
 * using the state in a ViewHeightTracker. screenHeight is cached on first use, and visibleBottom
 * remembers the bottom after the last large jump.
 */
package app.prefs;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final ViewHeightTracker host;

  public KeyboardLayoutListener(ViewHeightTracker host) {
    this.host = host;
  }

  // Keeps the view's height equal to the bottom of the visible window frame.
  @Override public final void onGlobalLayout() {
    ViewHeightTracker tracker = this.host;
    ViewGroup.LayoutParams params = tracker.layoutParams;
    Rect rect = new Rect();
    tracker.view.getWindowVisibleDisplayFrame(rect);
    int bottom = rect.bottom;
    if (tracker.screenHeight == 0) {
      tracker.screenHeight =
              tracker.view.getContext().getResources().getDisplayMetrics().heightPixels;
    }
    // A move of more than a fifth of the screen counts as a jump: on a 2000 px screen, a bottom
    // going from 2000 to 1200 moves 800 > 400, so visibleBottom becomes 1200.
    boolean isOpen = Math.abs(tracker.visibleBottom - bottom) > tracker.screenHeight / 5;
    if (bottom != tracker.visibleBottom && isOpen) {
      params.height = bottom;
      tracker.view.requestLayout();
      tracker.visibleBottom = bottom;
    } else {
      // Smaller moves still resize the view but leave visibleBottom unchanged, and skip
      // requestLayout when the height already matches.
      if (params.height != bottom) {
        params.height = bottom;
        tracker.view.requestLayout();
      }
    }
  }
}
