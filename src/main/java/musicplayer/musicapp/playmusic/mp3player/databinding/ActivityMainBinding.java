/*
 * Binds the main activity layout, a ConstraintLayout root holding two FrameLayouts. inflate
 * creates the tree, optionally adds it to a parent, and delegates to bind. bind looks up both
 * frames and builds the binding only when both are present. Otherwise it throws with the resource
 * name of the missing one.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id R.id.adContainer, not from an id matching this field's name.
   */
  public final FrameLayout contentFrame;

  public final FrameLayout overlayFrame;

  public ActivityMainBinding(ConstraintLayout rootView,
      FrameLayout contentFrame, FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the parent, when given, is used only for layout params
    // until addView runs below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (overlayFrame == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityMainBinding((ConstraintLayout) rootView, contentFrame, overlayFrame);
    }
    // id is whichever frame lookup returned null; getResourceName turns it into a readable name,
    // or throws NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
