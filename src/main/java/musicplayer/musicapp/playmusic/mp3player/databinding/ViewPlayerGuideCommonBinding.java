/*
 * Binds the view_player_guide_common layout, which has a ConstraintLayout root plus an inner
 * ConstraintLayout, a Lottie animation view and a text view. inflate produces the root and hands
 * it to bind. bind resolves the three children in order and returns a binding whose fields are all
 * non-null, or throws a NullPointerException carrying the resource name of the first child not
 * found.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewPlayerGuideCommonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public final LottieAnimationView animationView;

  public final TextView textView;

  public ViewPlayerGuideCommonBinding(ConstraintLayout rootView,
      ConstraintLayout layout, LottieAnimationView animationView,
      TextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.animationView = animationView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerGuideCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerGuideCommonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout's own root, not the parent; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_player_guide_common, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayerGuideCommonBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The order is layout, animation_view, text_view; the error reports whichever of these is
    // missing first.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though all children were found.
      return new ViewPlayerGuideCommonBinding((ConstraintLayout) rootView, layout, animationView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
