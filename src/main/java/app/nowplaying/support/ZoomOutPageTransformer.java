/*
 * Stacks pages instead of sliding them. The current page and any page to its left stay full size
 * on top. A page to the right is pulled back over the current spot and shrinks toward 0.9 as it
 * moves away, while pages further out sit at 0.9.
 */
package app.nowplaying.support;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

  @Override public void transformPage(View view, float position) {
    float pageWidth;

    pageWidth = view.getWidth();
    final float small = 0.900000f;
    final float large = 1.000000f - small;
    if (position < -1.0f) {
      view.setScaleX(small);
      view.setScaleY(small);
      view.setTranslationX(0.0f);
      view.setTranslationZ(0.0f);
    } else if (position <= 0.0f) {
      view.setTranslationX(0.0f);
      view.setScaleX(1.000000f);
      view.setScaleY(1.000000f);
      view.setTranslationZ(1.000000f);
    } else if (position <= 1.0f) {
      // Cancelling the pager's own offset keeps the page in place; for example, position 0.5 gives
      // scale 0.9 + 0.5 * 0.1 = 0.95.
      view.setTranslationX(-position * pageWidth);

      float min = small;
      float scaleFactor = min + (1.0f - Math.abs(position)) * large;
      view.setScaleX(scaleFactor);
      view.setScaleY(scaleFactor);

      view.setTranslationZ(0.0f);
    } else {
      view.setScaleX(small);
      view.setScaleY(small);
      view.setTranslationX(0.0f);
      view.setTranslationZ(0.0f);
    }
  }
}
