/*
 * Typed view holder for R.layout.dialog_remove_playlist, with a LinearLayout root, two
 * CornersButton fields and a message TextView. Both inflate overloads inflate the layout detached
 * and pass it to bind. bind requires four children by id, checked in order, before it builds the
 * binding, and throws NullPointerException naming the first one that is absent.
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

public final class DialogRemovePlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CornersButton cancelButton;

  @NonNull
  public final CornersButton confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * Keeps the references as given; going through bind is what ensures they come from one tree.
   */
  public DialogRemovePlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull CornersButton cancelButton, @NonNull CornersButton confirmButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemovePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached in the next step
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remove_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePlaylistBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can name the view that was not found.
    int id;
    missingId: {
      // A null lookup jumps straight to the error path and skips the lookups that follow; a view
      // of the wrong type throws ClassCastException at the cast instead.
      id = 2131362049;
      CornersButton cancelButton = (CornersButton) ViewFinder.findChildView(2131362049, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362073;
      CornersButton confirmButton = (CornersButton) ViewFinder.findChildView(2131362073, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362207;
      TextView messageText = (TextView) ViewFinder.findChildView(2131362207, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363272;
      TextView titleText = (TextView) ViewFinder.findChildView(2131363272, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new DialogRemovePlaylistBinding((LinearLayout) rootView, cancelButton, confirmButton,
          messageText);
    }
    // The resource name of the failing id ends the exception message; getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
