/*
 * Typed view holder for R.layout.dialog_scan_exit that exposes only its LinearLayout root. Both
 * inflate overloads end in bind. bind requires three children by id, checked in order, and throws
 * NullPointerException naming the first one absent, so only a complete tree yields a binding.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogScanExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is kept, so other views are reached through it.
   */
  public DialogScanExitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used for layout params; attaching when attachToParent is
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scan_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanExitBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path reports the right view.
    int id;
    missingId: {
      // A null result here breaks out before the two later lookups, and the message names this id.
      id = 2131362049;
      CornersButton btnExit = (CornersButton) ViewFinder.findChildView(2131362049, rootView);
      if (btnExit == null) {
        break missingId;
      }

      id = 2131362060;
      CornersButton btnStay = (CornersButton) ViewFinder.findChildView(2131362060, rootView);
      if (btnStay == null) {
        break missingId;
      }

      id = 2131363132;
      TextView tvMessage = (TextView) ViewFinder.findChildView(2131363132, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast needs a LinearLayout root.
      return new DialogScanExitBinding((LinearLayout) rootView);
    }
    // getResourceName turns the failing id into the name used in the exception message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
