/*
 * Builds a binding for a tips popup with a ConstraintLayout root, exposing only its frame.
 * Inflation feeds bind, which requires a frame, an image and a text child, checked in that order.
 * It throws with the first missing child's resource name.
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

public final class ViewPopTipsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout frame;

  public ViewPopTipsBinding(ConstraintLayout rootView, FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPopTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPopTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(2131558895, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPopTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362154;
      FrameLayout frame = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (frame == null) {
        break missingId;
      }

      // The image and text lookups only gate success; neither view is stored.
      id = 2131362457;
      ImageView popTips = (ImageView) ViewFinder.findChildView(id, rootView);
      if (popTips == null) {
        break missingId;
      }

      id = 2131363129;
      TextView tipText = (TextView) ViewFinder.findChildView(id, rootView);
      if (tipText == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a wrong root type surfaces as ClassCastException
      // only once every child was found.
      return new ViewPopTipsBinding((ConstraintLayout) rootView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
