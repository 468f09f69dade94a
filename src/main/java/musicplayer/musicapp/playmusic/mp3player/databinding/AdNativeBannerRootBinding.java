/*
 * Binds the ad_native_banner_root layout, whose LinearLayout root is the only view kept. inflate
 * produces the root and passes it to bind. bind requires a child with id ad_container and throws a
 * NullPointerException naming it if absent. It then wraps the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class AdNativeBannerRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AdNativeBannerRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBannerRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBannerRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_native_banner_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBannerRootBinding bind(@NonNull View rootView) {
    // Required, but not kept in the binding.
    if ((LinearLayout) ViewFinder.findChildViewById(R.id.ad_container, rootView) == null) {
      // The message uses R.id.ad_container directly, because this bind checks a single id and
      // keeps no id variable.
      String missingId = rootView.getResources().getResourceName(R.id.ad_container);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    // Reached only when ad_container exists. The cast throws ClassCastException if the root is not
    // a LinearLayout.
    return new AdNativeBannerRootBinding((LinearLayout) rootView);
  }
}
