/*
 * Binds the three views of the dialog_backup_restore_upgrade layout, whose root must be a
 * FrameLayout, into final fields. inflate creates the root and calls bind. bind checks the ids in
 * order and either builds the binding or throws a NullPointerException naming the first id it did
 * not find.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogBackupRestoreUpgradeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with id R.id.iconCloud.
   */
  @NonNull
  public final AppCompatImageView leftImage;

  /**
   * Filled from the view with id R.id.imgRestore.
   */
  @NonNull
  public final AppCompatImageView rightImage;

  /**
   * Filled from the view with id R.id.txtHandle.
   */
  @NonNull
  public final CornersButton actionButton;

  public DialogBackupRestoreUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgBackup, @NonNull AppCompatImageView imgRestore,
      @NonNull CornersButton txtHandle) {
    this.rootView = rootView;
    this.leftImage = imgBackup;
    this.rightImage = imgRestore;
    this.actionButton = txtHandle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupRestoreUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupRestoreUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView below is the only step that adds
    // the root to parent.
    View root = inflater.inflate(R.layout.dialog_backup_restore_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupRestoreUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: with both
      // R.id.imgRestore and R.id.txtHandle missing, only R.id.imgRestore is named.
      id = R.id.iconCloud;
      AppCompatImageView imgBackup = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (imgBackup == null) {
        break missingId;
      }

      id = R.id.imgRestore;
      AppCompatImageView imgRestore = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.txtHandle;
      CornersButton txtHandle = (CornersButton) ViewFinder.find(id, rootView);
      if (txtHandle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new DialogBackupRestoreUpgradeBinding((FrameLayout) rootView, imgBackup, imgRestore,
          txtHandle);
    }
    // The resource name is added after the decoded prefix, so the message identifies the missing
    // view by its full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
