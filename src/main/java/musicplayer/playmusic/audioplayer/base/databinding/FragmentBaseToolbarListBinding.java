/*
 * A typed view binding for fragment_base_toolbar_list, whose LinearLayout root holds a toolbar and
 * a list container with an indexed fast-scroll list. inflate creates the tree and passes its root
 * to bind. bind checks the three child ids in order and either builds the binding or throws an
 * exception naming the first missing one.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.playmusic.audioplayer.base.R;

public final class FragmentBaseToolbarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentBaseToolbarListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull IndexFastScrollRecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout root, which bind needs; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseToolbarListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block to the throw below with id still set; a full
    // match returns from inside the block.
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewFinder.find(R.id.list_container, rootView);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      IndexFastScrollRecyclerView recyclerView = ViewFinder.find(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.find(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentBaseToolbarListBinding((LinearLayout) rootView, listContainer,
          recyclerView, toolbar);
    }
    // getResourceName returns the "package:type/entry" form for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
