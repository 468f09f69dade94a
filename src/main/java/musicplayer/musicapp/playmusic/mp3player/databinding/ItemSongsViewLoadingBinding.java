/*
 * Binds the item_songs_view_loading layout: a LinearLayout root and one child held as a plain
 * View. The inflate overloads pass the new view to bind. If that child is absent, bind throws a
 * NullPointerException naming it.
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

public final class ItemSongsViewLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with id shapeableImageView6, kept uncast as a View.
   */
  @NonNull
  public final View loadingView;

  public ItemSongsViewLoadingBinding(@NonNull final LinearLayout rootView,
      @NonNull final View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongsViewLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongsViewLoadingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because it is used for the add below.
    final View root = inflater.inflate(R.layout.item_songs_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongsViewLoadingBinding bind(@NonNull final View rootView) {
    // id keeps the lookup in progress so the throw below can name it.
    int id;
    missingId: {
      id = R.id.shapeableImageView6;
      // No cast is applied, so any view type with this id is accepted.
      final View loadingView = ViewFinder.findChildView(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      return new ItemSongsViewLoadingBinding((LinearLayout) rootView, loadingView);
    }
    // This line is reached only when shapeableImageView6 was not found, so the message always ends
    // with that resource name.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
