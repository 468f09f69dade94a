/*
 * Binds the five children of an inflated layout rooted at a LinearLayout: two CornersButton views
 * and three text views. inflate creates the layout and hands it to bind. bind looks them up by id
 * in ascending order and throws with the resource name of the first one absent.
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

import views.ViewFinder;

public final class DialogDeleteSongMixedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CornersButton cancel;

  public final CornersButton confirm;

  public final TextView message1;

  public final TextView message2;

  public final TextView title;

  /**
   * Stores the arguments as given; message1, message2 and title share one type, so their order at
   * a call site is not checked by the compiler.
   */
  public DialogDeleteSongMixedBinding(LinearLayout rootView,
      CornersButton cancel, CornersButton confirm, TextView message1,
      TextView message2, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message1 = message1;
    this.message2 = message2;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDeleteSongMixedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeleteSongMixedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; parent only supplies layout params,
    // and a true flag with a null parent makes addView throw.
    View root = inflater.inflate(2131558501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only after all five lookups pass.
   */
  public static DialogDeleteSongMixedBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = 2131362049;
      CornersButton cancel = (CornersButton) ViewFinder.find(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = 2131362054;
      CornersButton confirm = (CornersButton) ViewFinder.find(id, rootView);
      if (confirm == null) {
        break missingId;
      }

      // message1 and message2 are checked in that order, so if both are absent the name reported
      // is message1's.
      id = 2131362684;
      TextView message1 = (TextView) ViewFinder.find(id, rootView);
      if (message1 == null) {
        break missingId;
      }

      id = 2131362685;
      TextView message2 = (TextView) ViewFinder.find(id, rootView);
      if (message2 == null) {
        break missingId;
      }

      // title here reads the id that the two shorter delete bindings store as content.
      id = 2131363132;
      TextView title = (TextView) ViewFinder.find(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new DialogDeleteSongMixedBinding((LinearLayout) rootView, cancel, confirm, message1,
          message2, title);
    }
    // An id with no resource name makes getResourceName throw Resources.NotFoundException instead
    // of the NullPointerException below.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
