/*
 * Binds the empty cloud-restore layout and exposes its root and one button. inflate reads
 * fragment_restore_cloud_empty and passes the root to bind. bind requires four children, btn_link,
 * iv_storage, tv_no_backups and tv_tips, in that order. It passes only the button to the
 * constructor, or throws with the name of the first id it could not find.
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

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentRestoreCloudEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the CornersButton found under R.id.btn_link.
   */
  @NonNull
  public final CornersButton button;

  public FragmentRestoreCloudEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton btnLink) {
    this.rootView = rootView;
    this.button = btnLink;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreCloudEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreCloudEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when present, only lends layout params.
    View root = inflater.inflate(R.layout.fragment_restore_cloud_empty, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreCloudEmptyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // The button is checked first. If it is present but iv_storage is not, id is R.id.iv_storage
      // when the block exits.
      id = R.id.btn_link;
      CornersButton btnLink = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      AppCompatImageView ivStorage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.tv_no_backups;
      AppCompatTextView tvNoBackups = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvNoBackups == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // tv_tips must exist as an AppCompatTextView, or bind fails at this last step.
      AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // Only btnLink is passed on with the root, which must be a ConstraintLayout.
      return new FragmentRestoreCloudEmptyBinding((ConstraintLayout) rootView, btnLink);
    }
    // Resolves the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
