/*
 * Checks that a local backup layout contains its backup and recovery operation views and wraps
 * only the root. Neither operation view gets a field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BROperationView;

import views.ViewFinder;

public final class ViewBackupLocalBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewBackupLocalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackupLocalBinding bind(@NonNull View rootView) {
    // id is set before each lookup. If optBackup is present but optRecovery is not, the message
    // names optRecovery.
    int id;
    missingId: {
      id = R.id.optBackup;
      BROperationView optBackup = ViewFinder.findChildViewById(R.id.optBackup, rootView);
      if (optBackup == null) {
        break missingId;
      }

      id = R.id.optRecovery;
      BROperationView optRecovery = ViewFinder.findChildViewById(R.id.optRecovery, rootView);
      if (optRecovery == null) {
        break missingId;
      }

      // Only the root is stored, even though both operation views had to exist.
      return new ViewBackupLocalBinding(rootView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
