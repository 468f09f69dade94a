/*
 * Binds a layout whose ConstraintLayout root holds a single FrameLayout, adContainer. inflate
 * creates and optionally attaches the tree, then calls bind. bind checks for that one child before
 * building the binding.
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

public final class ActivityNativeOpenAdBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout adContainer;

  public ActivityNativeOpenAdBinding(ConstraintLayout rootView,
      FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityNativeOpenAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNativeOpenAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching, if requested, is the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.activity_native_open_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNativeOpenAdBinding bind(View rootView) {
    // With only one required child, a plain if stands in for the labeled-block pattern of the
    // multi-view bindings; a null result goes straight to the named exception.
    int id = R.id.adContainer;
    FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
    if (adContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    return new ActivityNativeOpenAdBinding((ConstraintLayout) rootView, adContainer);
  }
}
