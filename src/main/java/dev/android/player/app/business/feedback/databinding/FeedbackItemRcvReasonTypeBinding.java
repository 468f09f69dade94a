/*
 * Binds a layout whose root view is itself a CheckBox, so the binding has no child lookups and
 * exposes the root as its only view.
 */
package dev.android.player.app.business.feedback.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FeedbackItemRcvReasonTypeBinding implements ViewBinding {
  @NonNull
  public final CheckBox rootView;

  public FeedbackItemRcvReasonTypeBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemRcvReasonTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemRcvReasonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params only, and attached below when
    // attachToParent is true.
    View root = inflater.inflate(2131558558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemRcvReasonTypeBinding bind(@NonNull View rootView) {
    // The only check is that a root was given; a null root throws NullPointerException before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // The root must be a CheckBox; any other view type throws ClassCastException.
    return new FeedbackItemRcvReasonTypeBinding((CheckBox) rootView);
  }
}
