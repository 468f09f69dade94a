/*
 * Binds the item_albums_view_loading layout, keeping its LinearLayout root and one child found
 * under R.id.loading_placeholder. bind checks for that child and throws a NullPointerException
 * naming its resource when it is absent. inflate creates the root and passes it to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemAlbumsViewLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so the placeholder may be any view class; bind does no cast on it.
   */
  @NonNull
  public final View loadingView;

  public ItemAlbumsViewLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * There is a single lookup, so a failure can only report R.id.loading_placeholder.
   */
  @NonNull
  public static ItemAlbumsViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_placeholder;
      View loadingView = ViewFinder.findChildViewById(R.id.loading_placeholder, rootView);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAlbumsViewLoadingBinding((LinearLayout) rootView, loadingView);
    }
    // getResourceName resolves the id, and its result is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static ItemAlbumsViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation. When attachToParent is true, the parent must be
   * non-null for addView.
   */
  @NonNull
  public static ItemAlbumsViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_albums_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
