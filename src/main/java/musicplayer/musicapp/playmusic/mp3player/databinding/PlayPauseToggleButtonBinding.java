/*
 * Checks that a play/pause toggle layout contains both its play image and its pause image, then
 * wraps only the root view. Neither image gets a field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class PlayPauseToggleButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PlayPauseToggleButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPauseToggleButtonBinding bind(@NonNull View rootView) {
    // play_img is checked before pause_img, so if both are missing the message names play_img.
    int id;
    missingId: {
      id = R.id.play_img;
      ImageView playImg = ViewFinder.findChildViewById(R.id.play_img, rootView);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.pause_img;
      ImageView pauseImg = ViewFinder.findChildViewById(R.id.pause_img, rootView);
      if (pauseImg == null) {
        break missingId;
      }

      // Only the root is kept. Both images had to exist but are not stored.
      return new PlayPauseToggleButtonBinding(rootView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
