/*
 * Binds the restore-all-on-device layout, exposing only its root ConstraintLayout. inflate reads
 * fragment_restore_all_on_device and passes the root to bind. bind checks that three children
 * exist with the expected types before wrapping the root, and throws with the name of the first
 * missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentRestoreAllOnDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes only the root; bind's checks on the children do not reach this object.
   */
  public FragmentRestoreAllOnDeviceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreAllOnDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreAllOnDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, supplies layout params only.
    View root = inflater.inflate(R.layout.fragment_restore_all_on_device, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreAllOnDeviceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // The restore icon is checked first, so a layout missing every child reports
      // R.id.iv_restore_icon.
      id = R.id.iv_restore_icon;
      AppCompatImageView ivRestoreIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRestoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      AppCompatImageView ivStorage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.tv_no_backups;
      // tv_no_backups must be an AppCompatTextView for this cast.
      AppCompatTextView tvNoBackups = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvNoBackups == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new FragmentRestoreAllOnDeviceBinding((ConstraintLayout) rootView);
    }
    // Resolves the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
