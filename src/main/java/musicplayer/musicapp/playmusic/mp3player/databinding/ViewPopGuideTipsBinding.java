/*
 * Builds a binding for a guide tip popup whose root is a ConstraintLayout, keeping its frame and
 * tip text. inflate creates the view tree and passes it to bind. bind checks three children in
 * order (frame, image, text) and either builds the binding or throws with the resource name of the
 * first missing one.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewPopGuideTipsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout frame;

  public final TextView tipText;

  public ViewPopGuideTipsBinding(ConstraintLayout rootView,
      FrameLayout frame,
      TextView tipText) {
    this.rootView = rootView;
    this.frame = frame;
    this.tipText = tipText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller adds the returned root to a hierarchy
   * itself.
   */
  public static ViewPopGuideTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPopGuideTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558894, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPopGuideTipsBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception built after the block names whichever
    // lookup broke out.
    missingId: {
      id = 2131362154;
      FrameLayout frame = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = 2131362457;
      // The image child must exist for bind to succeed; it is not stored in a field.
      ImageView popTips = (ImageView) ViewFinder.findChildView(id, rootView);
      if (popTips == null) {
        break missingId;
      }

      id = 2131363129;
      TextView tipText = (TextView) ViewFinder.findChildView(id, rootView);
      if (tipText == null) {
        break missingId;
      }

      return new ViewPopGuideTipsBinding((ConstraintLayout) rootView, frame, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
