/*
 * One-shot layout callback. After topRecycler's first global layout it unregisters itself. It then
 * passes bottomRecycler, topView, bottomView and full-width, wrap-height ConstraintLayout
 * parameters to ShimmerPlaceholder.wrapViewsWithLayout.
 */
package app.fileutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SplitLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener {

  public final RecyclerView topRecycler;
  public final RecyclerView bottomRecycler;
  public final View         topView;
  public final View         bottomView;

  public SplitLayoutListener(
    RecyclerView topRecycler,
    RecyclerView bottomRecycler,
    View topView,
    View bottomView

  ) {
    this.topRecycler = topRecycler;
    this.bottomRecycler = bottomRecycler;
    this.topView = topView;
    this.bottomView = bottomView;
  }

  @Override
  public void onGlobalLayout() {
    topRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    ConstraintLayout.LayoutParams params =
      new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Both vertical edges go to the parent (id 0), so the bias alone sets where the view sits
    // vertically.
    params.topToTop = 0;
    params.bottomToBottom = 0;
    // With 500 px of free space, 0.4 leaves 200 px above the view and 300 px below it.
    params.verticalBias = 0.4f;
    ShimmerPlaceholder.wrapViewsWithLayout(
      bottomRecycler,
      topView,
      bottomView,
      params
    );
  }
}
