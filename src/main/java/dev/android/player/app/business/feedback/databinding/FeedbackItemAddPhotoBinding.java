/*
 * Binds the add-photo item layout, whose root is a FrameLayout holding one required image view.
 * inflate builds the layout and passes its root to bind, which throws a NullPointerException
 * naming the image view's resource when that view is absent.
 */
package dev.android.player.app.business.feedback.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FeedbackItemAddPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  public FeedbackItemAddPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(2131558556, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemAddPhotoBinding bind(@NonNull View rootView) {
    // With only one child to check, the id is written out directly instead of being tracked in a
    // variable; the same constant feeds both the lookup and the error message.
    ImageView imgIcon = (ImageView) ViewFinder.findView(2131362481, rootView);
    if (imgIcon == null) {
      String missingId = rootView.getResources().getResourceName(2131362481);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new FeedbackItemAddPhotoBinding((FrameLayout) rootView, imgIcon);
  }
}
