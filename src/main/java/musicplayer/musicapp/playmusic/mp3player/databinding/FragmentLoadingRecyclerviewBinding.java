/*
 * Binds the fragment_loading_recyclerview layout, a FrameLayout root holding a loading view and a
 * RecyclerView. inflate inflates the layout detached, attaches it if asked, and passes the root to
 * bind. bind requires both children and throws with the resource name of the first one it cannot
 * find.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.lyrics.widget.MusicLoadingView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentLoadingRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from R.id.loading_view.
   */
  @NonNull
  public final MusicLoadingView loadingView;

  /**
   * Bound from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentLoadingRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull MusicLoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind sees the layout's own root. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loading_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentLoadingRecyclerviewBinding.bind(root);
  }

  @NonNull
  public static FragmentLoadingRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // loading_view is checked before recycler_view. With both missing, the exception names
    // loading_view, because id is set to it just before the first break.
    missingId: {
      id = R.id.loading_view;
      MusicLoadingView loadingView = (MusicLoadingView) ViewFinder.findChildViewById(R.id.loading_view, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree handed to bind is not rooted at a FrameLayout.
      return new FragmentLoadingRecyclerviewBinding((FrameLayout) rootView, loadingView,
          recyclerView);
    }
    // Looked up only after a failed lookup, using the id that was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
