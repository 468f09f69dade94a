/*
 * Binds the item_albums_header_loading_view layout and keeps only its root LinearLayout, with no
 * child lookups. inflate creates the root and passes it to bind.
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

public final class ItemAlbumsHeaderLoadingViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemAlbumsHeaderLoadingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no child lookups, bind has only two ways to fail. A null root throws a
   * NullPointerException with the decoded message, and a root that is not a LinearLayout throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static ItemAlbumsHeaderLoadingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    return new ItemAlbumsHeaderLoadingViewBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemAlbumsHeaderLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation; when attachToParent is true,
   * the parent must be non-null.
   */
  @NonNull
  public static ItemAlbumsHeaderLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_albums_header_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
