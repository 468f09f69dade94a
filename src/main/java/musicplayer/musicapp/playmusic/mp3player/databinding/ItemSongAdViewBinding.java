/*
 * Binds item_song_ad_view, a FrameLayout root holding an ad container and a Lottie animation view.
 * The inflate overloads hand the new view to bind. bind requires both children, checked in the
 * order adContainer then ev, and throws a NullPointerException naming the first one that is
 * absent.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemSongAdViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  public ItemSongAdViewBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout adContainer,
      @NonNull final LottieAnimationView animationView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    // loadingAnimation holds the view with id ev.
    this.loadingAnimation = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongAdViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongAdViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the add below dereferences it.
    final View root = inflater.inflate(R.layout.item_song_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongAdViewBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // Each failed check breaks to the throw, and id keeps the failing lookup for the message.
    missingId: {
      id = R.id.adContainer;
      final FrameLayout adContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ev;
      final LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildView(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast last, after both children have been found, so a wrong root type shows up
      // as a ClassCastException.
      return new ItemSongAdViewBinding((FrameLayout) rootView, adContainer, animationView);
    }
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
