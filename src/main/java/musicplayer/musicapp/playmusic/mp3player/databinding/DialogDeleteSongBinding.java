/*
 * Binds the three children of an inflated layout rooted at a LinearLayout: two CornersButton views
 * and a text view. It uses the same child ids and field names as DialogDeletePlaylistBinding and
 * differs from it only in the layout passed to the inflater.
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

public final class DialogDeleteSongBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CornersButton cancel;

  public final CornersButton confirm;

  public final TextView content;

  /**
   * Stores the arguments without checks, so a direct call can leave fields null.
   */
  public DialogDeleteSongBinding(LinearLayout rootView, CornersButton cancel,
      CornersButton confirm, TextView content) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDeleteSongBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeleteSongBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(2131558500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast runs only after the three lookups pass.
   */
  public static DialogDeleteSongBinding bind(View rootView) {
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

      // The same id is bound as content in DialogDeletePlaylistBinding and as title in
      // DialogDeleteSongMixedBinding.
      id = 2131363132;
      TextView content = (TextView) ViewFinder.find(id, rootView);
      if (content == null) {
        break missingId;
      }

      return new DialogDeleteSongBinding((LinearLayout) rootView, cancel, confirm, content);
    }
    // An id with no resource name makes getResourceName throw Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
