/*
 * A typed view binding for fragment_base_toolbar_special_list: a CoordinatorLayout root with an
 * app bar, a collapsing toolbar layout from the multiline collapsing toolbar library, a header
 * container, an indexed fast-scroll list, a root container and a toolbar. inflate creates the tree
 * and passes its root to bind. bind looks up the six children in a fixed order through ViewFinder,
 * building the binding only when every one is present and otherwise throwing with the first
 * missing id.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.playmusic.audioplayer.base.R;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public final class FragmentBaseToolbarSpecialListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the multiline library's CollapsingToolbarLayout, not the Material one, so
   * Material-specific calls do not apply to it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Bound from the list_container id, despite the field name.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views without checks; bind is the path that guarantees they are non-null.
   */
  public FragmentBaseToolbarSpecialListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout headerContainer, @NonNull IndexFastScrollRecyclerView recyclerView,
      @NonNull FrameLayout rootContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseToolbarSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseToolbarSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always yields the layout root; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_toolbar_special_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseToolbarSpecialListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block to the throw below, with id holding the
    // failed id; a full match returns from inside the block.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewFinder.find(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // The cast target is the multiline library's class, so the view declared under this id must
      // be of that type.
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.find(R.id.collapsing_toolbar_layout, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.list_container;
      // Looked up by list_container and stored as headerContainer.
      FrameLayout headerContainer = ViewFinder.find(R.id.list_container, rootView);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      IndexFastScrollRecyclerView recyclerView = ViewFinder.find(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_container;
      FrameLayout rootContainer = ViewFinder.find(R.id.root_container, rootView);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.find(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new FragmentBaseToolbarSpecialListBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, headerContainer, recyclerView, rootContainer, toolbar);
    }
    // getResourceName returns the "package:type/entry" form, so the message names the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
