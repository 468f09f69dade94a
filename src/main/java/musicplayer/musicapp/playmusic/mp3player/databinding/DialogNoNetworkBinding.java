/*
 * Gives typed access to the two buttons of the dialog_no_network layout. inflate builds the view
 * tree and calls bind. bind requires first_button, second_button, text_desc and title, checked in
 * that order, and throws for the first one absent. text_desc and title must exist but are not
 * stored as fields.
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

public final class DialogNoNetworkBinding implements ViewBinding {
  /**
   * Bound to the view with id first_button.
   */
  public final CornersButton firstButton;

  /**
   * Root of the layout. bind casts the given view to LinearLayout only after all lookups succeed,
   * so a root of the wrong type fails with ClassCastException instead of the missing-view error.
   */
  public final LinearLayout rootLayout;

  /**
   * Bound to the view with id second_button.
   */
  public final CornersButton secondButton;

  /**
   * bind fills these arguments by position, and both buttons share a type, so their order decides
   * which view each field holds.
   */
  public DialogNoNetworkBinding(LinearLayout rootLayout, CornersButton firstButton,
      CornersButton secondButton) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogNoNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout parameters; attaching happens below, and only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.dialog_no_network, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNoNetworkBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.first_button;
      CornersButton firstButton = ViewFinder.findView(R.id.first_button, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      CornersButton secondButton = ViewFinder.findView(R.id.second_button, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewFinder.findView(R.id.text_desc, rootView);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogNoNetworkBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    // id holds the id whose lookup failed; for example, a missing title yields the resource name
    // of R.id.title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
