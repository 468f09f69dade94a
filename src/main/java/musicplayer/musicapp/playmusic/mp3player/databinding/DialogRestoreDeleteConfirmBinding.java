/*
 * Typed view holder for R.layout.dialog_restore_delete_confirm, with a ConstraintLayout root,
 * cancel and confirm CornersButtons, and title and message texts. The inflate overloads produce a
 * detached tree, optionally add it to a parent, and hand it to bind. bind walks five ids in a
 * fixed order and builds the binding only when all five are found. Otherwise it throws
 * NullPointerException carrying the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogRestoreDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CornersButton cancelButton;

  @NonNull
  public final CornersButton confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Assigns the references without checks; bind is the path that verifies each one exists in the
   * tree.
   */
  public DialogRestoreDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton cancelButton, @NonNull CornersButton confirmButton,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root can be added in the next step; this requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_restore_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreDeleteConfirmBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that a failed lookup can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the earliest missing child
      // is reported even when several are absent.
      id = 2131362035;
      CornersButton cancelButton = (CornersButton) ViewFinder.findChildView(2131362035, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362036;
      CornersButton confirmButton = (CornersButton) ViewFinder.findChildView(2131362036, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362089;
      LinearLayout iconLayout = (LinearLayout) ViewFinder.findChildView(2131362089, rootView);
      if (iconLayout == null) {
        break missingId;
      }

      id = 2131362207;
      TextView titleText = (TextView) ViewFinder.findChildView(2131362207, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363132;
      TextView messageText = (TextView) ViewFinder.findChildView(2131363132, rootView);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new DialogRestoreDeleteConfirmBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, titleText, messageText);
    }
    // The failing id is turned into its resource name, which ends the exception message; an
    // unknown id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
