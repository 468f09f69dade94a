/*
 * Binds the choose-photo dialog layout, a LinearLayout root with three text entries. bind checks
 * that each entry exists by id, in a fixed order, before creating the binding, and throws naming
 * the first one missing. The binding itself holds only the root.
 */
package dev.android.player.app.business.feedback.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FeedbackLayoutDialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FeedbackLayoutDialogChoosePhotoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(2131558559, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutDialogChoosePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed, so the exception names that view; all
    // three entries must be present for bind to succeed.
    missingId: {
      id = 2131363245;
      TextView textCamera = (TextView) ViewFinder.findView(id, rootView);
      if (textCamera == null) {
        break missingId;
      }

      id = 2131363246;
      TextView textCancel = (TextView) ViewFinder.findView(id, rootView);
      if (textCancel == null) {
        break missingId;
      }

      id = 2131363253;
      TextView textPhotos = (TextView) ViewFinder.findView(id, rootView);
      if (textPhotos == null) {
        break missingId;
      }

      // Only the root is stored, and the cast requires it to be a LinearLayout.
      return new FeedbackLayoutDialogChoosePhotoBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
