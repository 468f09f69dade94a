/*
 * Binds a root view that holds four children: an image, a Lottie animation, a LinearLayout and a
 * text view. Only bind is offered, so it works on a root that is already inflated, kept as a plain
 * View, and looks the children up in order. It builds the binding only if all four are present.
 * The constructor also fills a second field for each child, holding the same object.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewPlayingDtapIncDecBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView iconView;
  /**
   * ivBg, ivIcon, llParent and tvTitle are second names for iconView, animationView, layout and
   * textView, set to the same objects in the constructor.
   */
  public final AppCompatImageView ivBg;

  public final LottieAnimationView animationView;
  public final LottieAnimationView ivIcon;

  public final LinearLayout layout;
  public final LinearLayout llParent;

  public final TextView textView;
  public final TextView tvTitle;

  public ViewPlayingDtapIncDecBinding(View rootView,
      AppCompatImageView iconView, LottieAnimationView animationView,
      LinearLayout layout, TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ivBg = this.iconView;
    this.animationView = animationView;
    this.ivIcon = this.animationView;
    this.layout = layout;
    this.llParent = this.layout;
    this.textView = textView;
    this.tvTitle = this.textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayingDtapIncDecBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      // The LinearLayout is read from the id inc_dec_layout and stored as both layout and
      // llParent.
      id = R.id.inc_dec_layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View class is accepted as the root.
      return new ViewPlayingDtapIncDecBinding(rootView, iconView, animationView, layout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
