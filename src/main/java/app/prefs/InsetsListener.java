/*
 * Sets a view's top margin from field b of the insets object taken from the incoming window
 * insets, then reapplies the layout params and returns Y_2.b.
 */
package app.prefs;

import android.view.View;
import android.view.ViewGroup;

import f0.Y_2;
import app.dispatch4.SettingsCallbacks;
import app.feedback.MultiActionHandler;
import strings.StringDecoder;

public final class InsetsListener implements f0.s_2 {
  // Uses the top inset as the view's top margin.
  @Override
  public final Y_2 i(View view, Y_2 windowInsets) {
    MultiActionHandler.checkViewAndKeys("", "", view, "", "");
    X.d_2 insets = windowInsets.a.f(1);
    ViewGroup.LayoutParams params = SettingsCallbacks.getLayoutParamsFor("", "", insets, view);
    // Null layout params throw NullPointerException with a decoded message; the cast also requires
    // MarginLayoutParams, or it throws ClassCastException.
    if(params != null) {
      ((ViewGroup.MarginLayoutParams)params).topMargin = insets.b;
      view.setLayoutParams(params);
      return Y_2.b;
    } else {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
  }
}
