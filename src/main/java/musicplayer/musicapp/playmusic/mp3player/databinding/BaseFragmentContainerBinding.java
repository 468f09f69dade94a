/*
 * Binds the base_fragment_container layout, whose root FrameLayout is both the root and the
 * content container. inflate produces the root and passes it to bind. bind runs no child lookups:
 * it only rejects a null root and casts the root. Both fields end up pointing at the same view.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class BaseFragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  public BaseFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentContainerBinding bind(@NonNull View rootView) {
    // No lookup runs in this bind, so this check is the only guard against a null root. This
    // message carries no resource name.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // The root view is also the content container.
    FrameLayout frameLayout = (FrameLayout) rootView;

    // A second cast of the same root. contentLayout and rootView reference one object, so children
    // added to contentLayout sit directly under the root.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new BaseFragmentContainerBinding(frameLayout, contentLayout);
  }
}
