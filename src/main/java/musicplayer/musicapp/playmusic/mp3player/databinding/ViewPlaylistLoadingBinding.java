/*
 * Inflates or binds a loading placeholder whose root is a shimmer layout, exposing the root and
 * one content child. Both inflate overloads go through bind, which checks the child before casting
 * the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.android.player.widget.misc.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewPlaylistLoadingBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public final View contentView;

  public ViewPlaylistLoadingBinding(ShimmerFrameLayout rootView, View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlaylistLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlaylistLoadingBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params; the
    // view is attached by addView afterwards, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(2131558893, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlaylistLoadingBinding bind(View rootView) {
    View contentView = ViewFinder.findChildView(2131362646, rootView);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(2131362646);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    // The cast comes after the child check, so a missing child is reported first, and a root that
    // is not a ShimmerFrameLayout fails here with ClassCastException.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new ViewPlaylistLoadingBinding(shimmerLayout, contentView);
  }
}
