/*
 * Stateless view helpers: a screen-size test, RTL detection, drawable merging, three ways to
 * measure a view, and a rounded ripple background. Each measure helper calls View.measure and
 * returns {width, height}, which replaces the view's current measured size.
 */
package app.prefs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import strings.StringDecoder;

public final class ViewUtils {

  public static boolean isSmallScreen(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Exact match only: true just for a 480×800 display, so 800×480 gives false.
    return dm.widthPixels == 480 && dm.heightPixels == 800;
  }

  // Besides the view's own direction, an app that supports RTL counts as RTL
  // when the locale language starts with one of the listed prefixes.
  public static boolean isRtl(View view) {
    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
      return true;
    }

    Context context = view.getContext();
    boolean isRtl = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL) == android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
    // The language code is lowercased with the default locale before the prefix checks.
    String lang = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();

    // Both must hold: the manifest RTL support flag and one of four language prefixes.
    return isRtl && (lang.startsWith(StringDecoder.decode("", "")) || lang.startsWith(StringDecoder.decode("", "")) || lang.startsWith(StringDecoder.decode("", "")) || lang.startsWith(StringDecoder.decode("", "")));
  }

  public static Drawable mergeDrawables(Drawable primary, Drawable secondary) {
    // Either argument may be null, and two nulls return null; when both are present the secondary
    // is drawn over the primary.
    if (primary == null) {
      return secondary;
    }
    if (secondary == null) {
      return primary;
    }
    return new LayerDrawable(new Drawable[]{primary, secondary});
  }

  public static int[] measureFixedWidth(View view) {
    // Width is capped at this view's display width and height is unbounded, so wrapping content
    // reports its full height at that width.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(widthSpec, heightSpec);
    return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
  }

  public static int[] measureUnspecified(View view) {
    // With no constraints on either axis, the view reports the size it wants.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
  }

  public static int[] measureToScreen(View view) {
    // Both axes are capped by the system display metrics rather than by the view's own resources.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST);
    view.measure(widthSpec, heightSpec);
    return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
  }

  public static RippleDrawable createRipple(
          int fillColor,
          int strokeColor,
          int strokeWidth,
          int rippleColor,
          float cornerRadius
  ) {
    GradientDrawable content = new GradientDrawable();
    content.setColor(fillColor);
    content.setStroke(strokeWidth, strokeColor);
    content.setCornerRadius(cornerRadius);
    // The mask shares the corner radius, so the ripple is clipped to the same rounded shape as the
    // content.
    GradientDrawable mask = new GradientDrawable();
    mask.setColor(rippleColor);
    mask.setCornerRadius(cornerRadius);
    // The ripple uses one colour in every state.
    ColorStateList states =
            ColorStateList.valueOf(rippleColor);
    return new RippleDrawable(states, content, mask);
  }

}
