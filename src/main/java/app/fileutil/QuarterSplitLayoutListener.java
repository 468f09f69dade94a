/*
 * One-shot layout callback. After leftIndexRecycler's first global layout it unregisters itself.
 * It then hands rightIndexRecycler, container and fastScrollHelper to
 * ShimmerPlaceholder.wrapViewsWithLayout, with full-width, wrap-height ConstraintLayout parameters
 * that place the view a quarter of the way down.
 */
package app.fileutil;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.empty.FastScrollHelper;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

public final class QuarterSplitLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener {

  public final IndexFastScrollRecyclerView leftIndexRecycler;
  public final FrameLayout                container;
  public final FastScrollHelper fastScrollHelper;
  public final IndexFastScrollRecyclerView
                           rightIndexRecycler;

  public QuarterSplitLayoutListener(
    IndexFastScrollRecyclerView leftIndexRecycler,
    IndexFastScrollRecyclerView rightIndexRecycler,
    FrameLayout container,
    FastScrollHelper fastScrollHelper
  ) {
    this.leftIndexRecycler = leftIndexRecycler;
    this.rightIndexRecycler = rightIndexRecycler;
    this.container = container;
    this.fastScrollHelper = fastScrollHelper;
  }

  @Override
  public void onGlobalLayout() {
    leftIndexRecycler.getViewTreeObserver()
      .removeOnGlobalLayoutListener(this);
    ConstraintLayout.LayoutParams params =
      new ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
      );
    // 0 is ConstraintLayout's parent id, so both vertical edges are tied to the parent and
    // verticalBias decides where the view rests between them.
    params.topToTop = 0;
    params.bottomToBottom = 0;
    // With 800 px of free vertical space, 0.25 puts 200 px above the view and 600 px below it.
    params.verticalBias = 0.25f;
    ShimmerPlaceholder.wrapViewsWithLayout(
      rightIndexRecycler,
      container,
      fastScrollHelper,
      params
    );
  }
}
