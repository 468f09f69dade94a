/*
 * One-shot layout callback. On the first global layout pass of indexRecycler it unregisters itself
 * and builds ConstraintLayout.b_2 parameters carrying the given fraction. It then passes recycler,
 * container and those parameters to ShimmerPlaceholder.wrapViewsWithLayout.
 */
package app.fileutil;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

public final class FractionLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener {

  public final IndexFastScrollRecyclerView indexRecycler;
  public final float                       fraction;
  public final FrameLayout                container;
  public final IndexFastScrollRecyclerView recycler;

  public FractionLayoutListener(
    IndexFastScrollRecyclerView indexRecycler,
    float fraction,
    IndexFastScrollRecyclerView recycler,
    FrameLayout container

  ) {
    this.indexRecycler = indexRecycler;
    this.fraction = fraction;
    this.recycler = recycler;
    this.container = container;
  }

  @Override
  public void onGlobalLayout() {
    // Removing the listener first keeps later layout passes, including any the wrapping itself
    // causes, from running this again.
    indexRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    ConstraintLayout.b_2 params =
      new ConstraintLayout.b_2(
        ViewGroup.LayoutParams.MATCH_PARENT
      );
    params.i = 0;
    params.l = 0;
    // The fraction is the only value that changes per instance; i and l are always set to 0.
    params.F = fraction;
    ShimmerPlaceholder.wrapViewsWithLayout(
      recycler,
      container,
      null,
      params
    );
  }
}
