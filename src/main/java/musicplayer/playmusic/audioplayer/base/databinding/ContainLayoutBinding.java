/*
 * A view binding for a layout whose root is itself the container FrameLayout. inflate builds the
 * tree and hands its root to bind, which casts that root and stores it in both rootView and
 * containerLayout.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import musicplayer.playmusic.audioplayer.base.R;

public final class ContainLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  public ContainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the new root, not the parent, so bind receives
    // the right view; attaching is then done by hand.
    View root = inflater.inflate(R.layout.contain_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place, so both fields hold the same object, and a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout containerLayout = (FrameLayout) rootView;

    return new ContainLayoutBinding((FrameLayout) rootView, containerLayout);
  }
}
