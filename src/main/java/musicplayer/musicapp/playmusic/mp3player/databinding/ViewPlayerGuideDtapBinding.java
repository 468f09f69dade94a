/*
 * Binds view_player_guide_dtap, whose root ConstraintLayout holds two parallel sets of children.
 * Each of the first and second sides has a plain view, a Lottie animation, a nested
 * ConstraintLayout and a text view. bind casts the root first, then resolves the eight children in
 * a fixed order and builds the binding only once all of them are found. A null lookup leaves its
 * id for the exception that names the missing resource. inflate wraps bind for callers that still
 * need the layout inflated.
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

public final class ViewPlayerGuideDtapBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; no separate child with its own id stands behind it.
   */
  public final ConstraintLayout contentLayout;

  public final View firstView;

  public final View secondView;

  public final LottieAnimationView firstAnimation;

  public final LottieAnimationView secondAnimation;

  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final TextView firstText;

  public final TextView secondText;

  public ViewPlayerGuideDtapBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View firstView, View secondView,
      LottieAnimationView firstAnimation, LottieAnimationView secondAnimation,
      ConstraintLayout firstLayout, ConstraintLayout secondLayout,
      TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerGuideDtapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerGuideDtapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the inflated root rather than the parent, which bind
    // needs; parent only provides layout params.
    View root = inflater.inflate(R.layout.view_player_guide_dtap, parent, false);
    // Requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayerGuideDtapBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another class throws ClassCastException
    // even if every child exists.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // A missing child view breaks out with its id for the error below.
    int id;
    // The lookup order is first_view, second_view, first_animation, second_animation,
    // first_layout, second_layout, first_text, second_text, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.first_view;
      // firstView and secondView are looked up as plain View with no cast, so any view class under
      // these ids is accepted.
      View firstView = ViewFinder.findChildViewById(id, rootView);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = ViewFinder.findChildViewById(id, rootView);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.first_animation;
      LottieAnimationView firstAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (firstAnimation == null) {
        break missingId;
      }

      id = R.id.second_animation;
      LottieAnimationView secondAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (secondAnimation == null) {
        break missingId;
      }

      id = R.id.first_layout;
      ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as contentLayout.
      return new ViewPlayerGuideDtapBinding(contentLayout, contentLayout, firstView, secondView,
          firstAnimation, secondAnimation, firstLayout, secondLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
