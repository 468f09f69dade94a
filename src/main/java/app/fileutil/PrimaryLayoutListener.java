/*
 * One-shot layout callback. It waits for primaryRecycler's first global layout and unregisters
 * itself. It then passes secondaryRecycler, anchorView and overlayContainer to
 * ShimmerPlaceholder.wrapViewsWithLayout with null layout parameters. The recycler it watches is
 * not among the views it passes on.
 */
package app.fileutil;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PrimaryLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener {

  public final RecyclerView primaryRecycler;
  public final RecyclerView secondaryRecycler;
  public final View         anchorView;
  public final FrameLayout overlayContainer;

  public PrimaryLayoutListener(
    RecyclerView primaryRecycler,
    RecyclerView secondaryRecycler,
    View anchorView,
    FrameLayout overlayContainer

  ) {
    this.primaryRecycler = primaryRecycler;
    this.secondaryRecycler = secondaryRecycler;
    this.anchorView = anchorView;
    this.overlayContainer = overlayContainer;
  }

  @Override
  public void onGlobalLayout() {
    // Unregistering first makes the callback run once per registration.
    primaryRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    ShimmerPlaceholder.wrapViewsWithLayout(
      secondaryRecycler,
      anchorView,
      overlayContainer,null
    );
  }
}
