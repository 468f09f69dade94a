/*
 * Holds typed references to the button and guide text of the dialog_notification_access layout.
 * inflate creates the view tree and hands it to bind. bind looks up cornersButton, title and
 * txt_guide in that order and throws with the name of the first one absent. title is required but
 * is not stored.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogNotificationAccessBinding implements ViewBinding {
  /**
   * Bound to the view with id cornersButton.
   */
  public final CornersButton button;

  /**
   * Root of the layout, taken from the view passed to bind after a cast to LinearLayout.
   */
  public final LinearLayout rootLayout;

  /**
   * Bound to txt_guide, not to title.
   */
  public final TextView textView;

  public DialogNotificationAccessBinding(LinearLayout rootLayout, CornersButton button,
      TextView textView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogNotificationAccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNotificationAccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is done separately
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notification_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNotificationAccessBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cornersButton;
      CornersButton button = ViewFinder.findView(R.id.cornersButton, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_guide;
      TextView textView = ViewFinder.findView(R.id.txt_guide, rootView);
      if (textView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after the lookups
      // succeed, rather than the missing-view exception.
      return new DialogNotificationAccessBinding((LinearLayout) rootView, button, textView);
    }
    // For example, if txt_guide is absent, id is R.id.txt_guide and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
