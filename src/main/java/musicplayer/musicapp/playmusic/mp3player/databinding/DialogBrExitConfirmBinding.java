/*
 * Gives typed access to the views of the dialog_br_exit_confirm layout, whose root must be a
 * ConstraintLayout. The views are two buttons, a title, an icon and a message. inflate builds the
 * view tree from that layout, and bind resolves each view by id in a fixed order. The first id
 * that cannot be found ends bind with a NullPointerException carrying that id's resource name.
 * After that, the binding's fields refer to the same views for as long as it exists.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogBrExitConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the button found under R.id.btnExit.
   */
  @NonNull
  public final CornersButton confirmButton;

  /**
   * Holds the button found under R.id.btnKeepPlaying.
   */
  @NonNull
  public final CornersButton cancelButton;

  /**
   * Holds the view found under R.id.title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * btnConfirm and btnKeepPlaying are both CornersButton, so their order must match the
   * declaration; swapping them compiles and exchanges confirmButton and cancelButton.
   */
  public DialogBrExitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton btnConfirm, @NonNull CornersButton btnKeepPlaying,
      @NonNull TextView dialogTitle, @NonNull ImageView ivBrIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.confirmButton = btnConfirm;
    this.cancelButton = btnKeepPlaying;
    this.titleText = dialogTitle;
    this.iconImage = ivBrIcon;
    this.messageText = tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the attach is deferred; when attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_br_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrExitConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before checking the result; if R.id.btnExit and R.id.btnKeepPlaying
      // resolve but R.id.title does not, id is R.id.title when the block is left.
      id = R.id.btnExit;
      CornersButton btnConfirm = (CornersButton) ViewFinder.find(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnKeepPlaying;
      CornersButton btnKeepPlaying = (CornersButton) ViewFinder.find(id, rootView);
      if (btnKeepPlaying == null) {
        break missingId;
      }

      id = R.id.title;
      TextView dialogTitle = (TextView) ViewFinder.find(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivBrIcon;
      ImageView ivBrIcon = (ImageView) ViewFinder.find(id, rootView);
      if (ivBrIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewFinder.find(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new DialogBrExitConfirmBinding((ConstraintLayout) rootView, btnConfirm, btnKeepPlaying,
          dialogTitle, ivBrIcon, tvMessage);
    }
    // The message ends with the resource name of whichever id was being checked when the break
    // happened.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
