/*
 * Wraps the inflated feedback screen layout and holds typed references to its views, so callers
 * need no repeated lookups. inflate builds the view tree from a fixed layout resource, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each child by resource id
 * and either builds the binding or throws, naming the first id it could not find. All fields are
 * final and set once in the constructor, so a binding refers to one view tree for its whole life.
 */
package dev.android.player.app.business.feedback.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FeedbackFragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final CornersButton submitButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Stores the given views as they are, with no lookup or null check, so a caller that skips bind
   * must pass views from the same tree itself.
   */
  public FeedbackFragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText editFeedback, @NonNull RecyclerView rcvPhotos,
      @NonNull RecyclerView rcvReason, @NonNull CornersButton submitButton,
      @NonNull TextView textCounter, @NonNull ImageView toolbarIcon, @NonNull Toolbar topBarView,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.footerDivider = divider;
    this.feedbackInput = editFeedback;
    this.photoList = rcvPhotos;
    this.reasonList = rcvReason;
    this.submitButton = submitButton;
    this.counterText = textCounter;
    this.toolbarIcon = toolbarIcon;
    this.toolbar = topBarView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent's type without adding it. Adding it separately below means bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(2131558555, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id on the view
    // that was missing, and the lookups stop at the first absence. For example, if the photo list
    // is absent, the break happens right after id = 2131362327 and the throw below reports that
    // resource.
    missingId: {
      id = 2131362228;
      View divider = ViewFinder.findView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = 2131362326;
      EditText editFeedback = (EditText) ViewFinder.findView(id, rootView);
      if (editFeedback == null) {
        break missingId;
      }

      id = 2131362327;
      RecyclerView rcvPhotos = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rcvPhotos == null) {
        break missingId;
      }

      id = 2131362328;
      RecyclerView rcvReason = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rcvReason == null) {
        break missingId;
      }

      id = 2131362329;
      CornersButton submitButton = (CornersButton) ViewFinder.findView(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362330;
      TextView textCounter = (TextView) ViewFinder.findView(id, rootView);
      if (textCounter == null) {
        break missingId;
      }

      id = 2131363139;
      ImageView toolbarIcon = (ImageView) ViewFinder.findView(id, rootView);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = 2131363146;
      Toolbar topBarView = (Toolbar) ViewFinder.findView(id, rootView);
      if (topBarView == null) {
        break missingId;
      }

      // This view is required to exist, but it is not passed to the constructor; bind still fails
      // if it is absent.
      id = 2131363157;
      if ((ImageView) ViewFinder.findView(id, rootView) == null) {
        break missingId;
      }

      id = 2131363305;
      View topDivider = ViewFinder.findView(id, rootView);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FeedbackFragmentFeedbackBinding((ConstraintLayout) rootView, divider, editFeedback,
          rcvPhotos, rcvReason, submitButton, textCounter, toolbarIcon, topBarView, topDivider);
    }
    // getResourceName turns the failing id into its resource name for the exception message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
