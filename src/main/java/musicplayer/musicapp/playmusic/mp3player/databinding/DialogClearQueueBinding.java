/*
 * Binds the two buttons and the message text of the dialog_clear_queue layout, rooted in a
 * LinearLayout. It also exposes each bound view under a second field name. inflate produces the
 * root and calls bind, and bind resolves three ids in order. When all three are found it
 * constructs the binding; otherwise it throws a NullPointerException naming the missing id.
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

public final class DialogClearQueueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Same object as rootView, set in the constructor, so both names reach the same layout.
   */
  public final LinearLayout rootLayout;

  @NonNull
  public final CornersButton cancelButton;

  @NonNull
  public final CornersButton sendButton;
  /**
   * Refers to the same button as sendButton.
   */
  public final CornersButton confirmButton;

  @NonNull
  public final TextView tvMessage;
  /**
   * Refers to the same TextView as tvMessage.
   */
  public final TextView messageText;

  /**
   * The first button argument is the view found under R.id.dontSendButton and becomes
   * cancelButton.
   */
  public DialogClearQueueBinding(@NonNull LinearLayout rootView,
      @NonNull CornersButton dontSendButton, @NonNull CornersButton sendButton,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    // Each alias is copied from a field assigned just before it, so these copies must stay after
    // the assignments they read.
    this.rootLayout = this.rootView;
    this.cancelButton = dontSendButton;
    this.sendButton = sendButton;
    this.confirmButton = this.sendButton;
    this.tvMessage = tvMessage;
    this.messageText = this.tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_clear_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If R.id.dontSendButton is missing, id stays at that value and the two later lookups are
      // skipped.
      id = R.id.dontSendButton;
      CornersButton dontSendButton = (CornersButton) ViewFinder.find(id, rootView);
      if (dontSendButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      CornersButton sendButton = (CornersButton) ViewFinder.find(id, rootView);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewFinder.find(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogClearQueueBinding((LinearLayout) rootView, dontSendButton, sendButton,
          tvMessage);
    }
    // The missing id's resource name follows the decoded prefix in the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
