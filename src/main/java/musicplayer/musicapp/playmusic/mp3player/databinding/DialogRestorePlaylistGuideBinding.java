/*
 * Typed view holder for R.layout.dialog_restore_playlist_guide. It exposes a ConstraintLayout root
 * and seven children: two plain views, two images, a LinearLayoutCompat, a CornersButton and a
 * description text. Both inflate overloads inflate detached and delegate to bind. bind finds all
 * seven by id in a fixed order, returns a binding holding every one of them, and throws
 * NullPointerException naming the first id that is not found.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * Fields are final and filled once, so the binding always refers to the tree bind was given.
 */
public final class DialogRestorePlaylistGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no widget-specific type is required of this child.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final CornersButton actionButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Copies the arguments into fields unchanged; only bind verifies that they exist.
   */
  public DialogRestorePlaylistGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView iconImage,
      @NonNull LinearLayoutCompat actionsLayout, @NonNull ImageView arrowImage,
      @NonNull View overlayView, @NonNull CornersButton actionButton,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.actionsLayout = actionsLayout;
    this.arrowImage = arrowImage;
    this.overlayView = overlayView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestorePlaylistGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestorePlaylistGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only provides layout params; the attach step
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_restore_playlist_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestorePlaylistGuideBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path reports the right view.
    int id;
    missingId: {
      // A null result at any step breaks out at once, so later lookups do not run and the earliest
      // missing child is the one reported.
      id = 2131361987;
      // No cast is needed for a plain View, so this lookup can fail only by returning null.
      View dividerView = ViewFinder.findChildView(2131361987, rootView);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362137;
      ImageView iconImage = (ImageView) ViewFinder.findChildView(2131362137, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362156;
      LinearLayoutCompat actionsLayout = (LinearLayoutCompat) ViewFinder.findChildView(2131362156, rootView);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131362486;
      ImageView arrowImage = (ImageView) ViewFinder.findChildView(2131362486, rootView);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362596;
      View overlayView = ViewFinder.findChildView(2131362596, rootView);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131362760;
      CornersButton actionButton = (CornersButton) ViewFinder.findChildView(2131362760, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363193;
      TextView descriptionText = (TextView) ViewFinder.findChildView(2131363193, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      // Every looked-up child is passed on, in the same order as the constructor's parameters; the
      // root cast requires a ConstraintLayout.
      return new DialogRestorePlaylistGuideBinding((ConstraintLayout) rootView, dividerView,
          iconImage, actionsLayout, arrowImage, overlayView, actionButton, descriptionText);
    }
    // The resource name of the failing id ends the exception message; getResourceName throws
    // Resources.NotFoundException when the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
