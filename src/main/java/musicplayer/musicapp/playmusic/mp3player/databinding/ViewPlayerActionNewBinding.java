/*
 * Holds direct references to the five child views of the view_player_action_new layout under its
 * ConstraintLayout root, so callers reach them without repeated lookups. A binding comes either
 * from inflate, which inflates the layout and then calls bind, or from bind on a root that is
 * already inflated. bind looks the children up one by one and constructs the object only after
 * every lookup has succeeded, so every field of a built instance is non-null. Otherwise it throws
 * with the name of the first missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.PlayPauseToggleButton;
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView;
import musicplayer.musicapp.playmusic.mp3player.widget.TouchScaleImageView;

import views.ViewFinder;

public final class ViewPlayerActionNewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TouchScaleImageView firstTouchImage;

  public final PlayPauseToggleButton playPauseToggle;

  public final TouchScaleImageView secondTouchImage;

  /**
   * Filled from the child with id action_image, not from an id named after the cover.
   */
  public final ImageView coverImage;

  public final ShuffleImageView shuffleImage;

  public ViewPlayerActionNewBinding(ConstraintLayout rootView,
      TouchScaleImageView firstTouchImage,
      PlayPauseToggleButton playPauseToggle,
      TouchScaleImageView secondTouchImage, ImageView coverImage,
      ShuffleImageView shuffleImage) {
    this.rootView = rootView;
    this.firstTouchImage = firstTouchImage;
    this.playPauseToggle = playPauseToggle;
    this.secondTouchImage = secondTouchImage;
    this.coverImage = coverImage;
    this.shuffleImage = shuffleImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerActionNewBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static ViewPlayerActionNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root rather than the parent,
    // which is what bind needs; the parent only lends layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_player_action_new, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayerActionNewBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in this fixed order, so when several children are missing, only the first in
    // this sequence is reported.
    missingId: {
      id = R.id.first_touch_image;
      // If the view found under this id has another class, the cast throws ClassCastException;
      // only a null result takes the missing-id path.
      TouchScaleImageView firstTouchImage = (TouchScaleImageView) ViewFinder.findChildViewById(id, rootView);
      if (firstTouchImage == null) {
        break missingId;
      }

      id = R.id.play_pause_toggle;
      PlayPauseToggleButton playPauseToggle = (PlayPauseToggleButton) ViewFinder.findChildViewById(id, rootView);
      if (playPauseToggle == null) {
        break missingId;
      }

      id = R.id.second_touch_image;
      TouchScaleImageView secondTouchImage = (TouchScaleImageView) ViewFinder.findChildViewById(id, rootView);
      if (secondTouchImage == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView coverImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.shuffle_image;
      ShuffleImageView shuffleImage = (ShuffleImageView) ViewFinder.findChildViewById(id, rootView);
      if (shuffleImage == null) {
        break missingId;
      }

      return new ViewPlayerActionNewBinding((ConstraintLayout) rootView, firstTouchImage,
          playPauseToggle, secondTouchImage, coverImage, shuffleImage);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name, which is
    // appended to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
