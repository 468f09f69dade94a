/*
 * Binds the item_restore_selector_loading layout, which exposes no children, so the binding holds
 * only its LinearLayout root. Both inflate overloads end in bind, which checks the root for null
 * and then casts it.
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

public final class ItemRestoreSelectorLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemRestoreSelectorLoadingBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestoreSelectorLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestoreSelectorLoadingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent without being attached, then added only when asked.
    // parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.item_restore_selector_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestoreSelectorLoadingBinding bind(@NonNull final View rootView) {
    // The null check is the only validation. A non-null root of another type fails at the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    return new ItemRestoreSelectorLoadingBinding((LinearLayout) rootView);
  }
}
