/*
 * Binds view_player_theme_preview_image, a ConstraintLayout root that holds a shaped preview image
 * and two text views. bind finds preview_image, preview_first_text and preview_second_text in that
 * order. A null result for any of them aborts with a NullPointerException naming that id's
 * resource, and only a full set yields a binding. inflate creates the layout, optionally adds it
 * to the parent, then delegates to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class ViewPlayerThemePreviewImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MusicShapeableImageView previewImage;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public ViewPlayerThemePreviewImageBinding(ConstraintLayout rootView,
      MusicShapeableImageView previewImage, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerThemePreviewImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerThemePreviewImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns this layout's root; the parent, when present, still
    // provides layout params.
    View root = inflater.inflate(R.layout.view_player_theme_preview_image, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayerThemePreviewImageBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.preview_image;
      // A found view that is not a MusicShapeableImageView throws ClassCastException here instead
      // of the missing-id error.
      MusicShapeableImageView previewImage = (MusicShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_first_text;
      AppCompatTextView firstText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.preview_second_text;
      AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      return new ViewPlayerThemePreviewImageBinding((ConstraintLayout) rootView, previewImage,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name, so it shows which preview
    // child is absent.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
