/*
 * Binds a photo item layout with a cancel icon and a photo image inside a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind finds both children by id, cancel
 * icon first, and throws if either is absent, naming the first one missing.
 */
package dev.android.player.app.business.feedback.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FeedbackItemPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCancel;

  @NonNull
  public final ShapeableImageView imgPhoto;

  public FeedbackItemPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCancel, @NonNull ShapeableImageView imgPhoto) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558557, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. If the cancel icon is found but the photo is
    // not, id is 2131362482 when the throw runs, so the message names the photo view.
    missingId: {
      id = 2131362475;
      AppCompatImageView imgCancel = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (imgCancel == null) {
        break missingId;
      }

      id = 2131362482;
      ShapeableImageView imgPhoto = (ShapeableImageView) ViewFinder.findView(id, rootView);
      if (imgPhoto == null) {
        break missingId;
      }

      // Both children are non-null at this point; the root cast requires a ConstraintLayout.
      return new FeedbackItemPhotoBinding((ConstraintLayout) rootView, imgCancel, imgPhoto);
    }
    // The message is built from the resource name of the stored id, so it always matches the
    // lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
