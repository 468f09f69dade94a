/*
 * Mutable state that KeyboardLayoutListener reads and writes: the view, its layout params, the
 * cached screen height and the last visible bottom.
 */
package app.prefs;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightTracker {
  public View view;
  public ViewGroup.LayoutParams layoutParams;
  public int screenHeight;
  public int visibleBottom;
}
