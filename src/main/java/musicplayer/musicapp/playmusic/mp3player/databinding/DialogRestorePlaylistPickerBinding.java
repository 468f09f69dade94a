/*
 * Typed view holder for R.layout.dialog_restore_playlist_picker. It exposes a ConstraintLayout
 * root, two dividers, two option containers and a check image. Both inflate overloads end in bind.
 * bind looks up eleven children by id in a fixed order and builds the binding from five of them
 * plus the root. If any of the eleven is missing, bind throws NullPointerException naming the
 * first one not found.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * All fields are public final and assigned once, in the constructor.
 */
public final class DialogRestorePlaylistPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored as a plain View, so bind needs no cast for it and only checks that it exists.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Both option fields must be ConstraintLayout instances, or the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout firstOption;

  @NonNull
  public final ConstraintLayout secondOption;

  /**
   * Must be an AppCompatImageView for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView checkImage;

  /**
   * Stores references only; the eleven-id check happens in bind, not here.
   */
  public DialogRestorePlaylistPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull ConstraintLayout firstOption, @NonNull ConstraintLayout secondOption,
      @NonNull AppCompatImageView checkImage) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.checkImage = checkImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestorePlaylistPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestorePlaylistPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_restore_playlist_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestorePlaylistPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error path names the child
    // that was not found.
    int id;
    missingId: {
      // The eleven lookups run in this order and stop at the first null; with the first four found
      // and the fifth missing, id holds the fifth value and the later six are never tried.
      id = 2131362419;
      // A plain View lookup has no cast, so it can fail only by returning null.
      View firstDivider = ViewFinder.findChildView(2131362419, rootView);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131362420;
      View secondDivider = ViewFinder.findChildView(2131362420, rootView);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131362473;
      ConstraintLayout firstOption = (ConstraintLayout) ViewFinder.findChildView(2131362473, rootView);
      if (firstOption == null) {
        break missingId;
      }

      id = 2131362474;
      ConstraintLayout secondOption = (ConstraintLayout) ViewFinder.findChildView(2131362474, rootView);
      if (secondOption == null) {
        break missingId;
      }

      id = 2131362489;
      AppCompatImageView checkImage = (AppCompatImageView) ViewFinder.findChildView(2131362489, rootView);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131362498;
      AppCompatImageView firstIconImage = (AppCompatImageView) ViewFinder.findChildView(2131362498, rootView);
      if (firstIconImage == null) {
        break missingId;
      }

      id = 2131362508;
      AppCompatImageView secondIconImage = (AppCompatImageView) ViewFinder.findChildView(2131362508, rootView);
      if (secondIconImage == null) {
        break missingId;
      }

      id = 2131363195;
      TextView firstSubtitleText = (TextView) ViewFinder.findChildView(2131363195, rootView);
      if (firstSubtitleText == null) {
        break missingId;
      }

      id = 2131363196;
      TextView firstTitleText = (TextView) ViewFinder.findChildView(2131363196, rootView);
      if (firstTitleText == null) {
        break missingId;
      }

      id = 2131363205;
      TextView secondSubtitleText = (TextView) ViewFinder.findChildView(2131363205, rootView);
      if (secondSubtitleText == null) {
        break missingId;
      }

      id = 2131363206;
      TextView secondTitleText = (TextView) ViewFinder.findChildView(2131363206, rootView);
      if (secondTitleText == null) {
        break missingId;
      }

      id = 2131363231;
      TextView titleText = (TextView) ViewFinder.findChildView(2131363231, rootView);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null; the root must be a
      // ConstraintLayout.
      return new DialogRestorePlaylistPickerBinding((ConstraintLayout) rootView, firstDivider,
          secondDivider, firstOption, secondOption, checkImage);
    }
    // Converts the failing id to its resource name for the exception message; getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
