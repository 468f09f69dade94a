/*
 * Wraps a layout whose root is itself a TextView, so there are no child lookups. inflate creates
 * the view and bind casts the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class ViewBackupNetworkErrorBinding implements ViewBinding {
  /**
   * This one TextView is both the root and the only content view.
   */
  @NonNull
  public final TextView rootView;

  public ViewBackupNetworkErrorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackupNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackupNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is added afterwards when attachToParent
    // is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_backup_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackupNetworkErrorBinding bind(@NonNull View rootView) {
    // This null check is the only validation. With no child ids, no resource name is added to the
    // message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
    // A root that is not a TextView fails here with ClassCastException.
    return new ViewBackupNetworkErrorBinding((TextView) rootView);
  }
}
