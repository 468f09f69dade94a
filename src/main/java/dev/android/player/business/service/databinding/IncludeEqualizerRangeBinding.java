/*
 * Binds a layout whose root is a ConstraintLayout with no children referenced, so the binding only
 * wraps the root. inflate builds the tree and passes the root to bind, which checks the root for
 * null and then casts it.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeEqualizerRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeEqualizerRangeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEqualizerRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEqualizerRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below when attachToParent is true.
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEqualizerRangeBinding bind(@NonNull View rootView) {
    // A null root throws here rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // Any root that is not a ConstraintLayout throws ClassCastException.
    return new IncludeEqualizerRangeBinding((ConstraintLayout) rootView);
  }
}
