/*
 * Binds the activity_splash_layout screen: a ConstraintLayout root with a text, an image and a
 * Lottie animation. inflate produces the root and passes it to bind. bind checks the three ids in
 * order and builds the binding once all are found. A missing id makes bind throw a
 * NullPointerException with that id's resource name. The root cast happens partway through the
 * lookups, which decides which error appears first.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivitySplashLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  public ActivitySplashLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull ImageView imageView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The cast comes after the textView lookup. A root missing textView reports a
      // NullPointerException first, while a non-ConstraintLayout root that has textView fails here
      // with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The imageView field is bound to splash_image.
      id = R.id.splash_image;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The animationView field is bound to splash_lottie.
      id = R.id.splash_lottie;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      return new ActivitySplashLayoutBinding(constraintLayout, textView, imageView,
          animationView);
    }
    // id holds the failed lookup's id, so the message names the first missing view in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
