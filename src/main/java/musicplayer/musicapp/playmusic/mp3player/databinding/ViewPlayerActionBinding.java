/*
 * Validates and wraps the view_player_action layout, whose root must be a ConstraintLayout. bind
 * requires five child views and passes every one of them to the constructor, so each field is
 * non-null for a binding produced by bind. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind. The first missing id is named in a NullPointerException.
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

public final class ViewPlayerActionBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final TouchScaleImageView leftTouchImage;

   public final PlayPauseToggleButton playPauseButton;

   public final TouchScaleImageView rightTouchImage;

   /**
    * This field holds the view found under R.id.show_spectrum.
    */
   public final ImageView imageView;

   public final ShuffleImageView shuffleImage;

   /**
    * Arguments follow the lookup order in bind: left touch image, play/pause button, right touch
    * image, show_spectrum view, then shuffle image.
    */
   public ViewPlayerActionBinding(
           ConstraintLayout rootView,
           TouchScaleImageView leftTouchImage,
           PlayPauseToggleButton playPauseButton,
           TouchScaleImageView rightTouchImage,
           ImageView imageView,
           ShuffleImageView shuffleImage
   ) {
      this.rootView = rootView;
      this.leftTouchImage = leftTouchImage;
      this.playPauseButton = playPauseButton;
      this.rightTouchImage = rightTouchImage;
      this.imageView = imageView;
      this.shuffleImage = shuffleImage;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ViewPlayerActionBinding bind(View view) {
      int id;
      // id is set before every lookup, so breaking out leaves the failing id in it. For example,
      // with left_touch_image and play_pause_button present but right_touch_image missing, the
      // message names right_touch_image, and the last two ids are not checked.
      missingId: {
         id = R.id.left_touch_image;
         TouchScaleImageView leftTouchImage = ViewFinder.findView(R.id.left_touch_image, view);
         if (leftTouchImage == null) {
            break missingId;
         }

         id = R.id.play_pause_button;
         PlayPauseToggleButton playPauseButton = ViewFinder.findView(R.id.play_pause_button, view);
         if (playPauseButton == null) {
            break missingId;
         }

         id = R.id.right_touch_image;
         TouchScaleImageView rightTouchImage = ViewFinder.findView(R.id.right_touch_image, view);
         if (rightTouchImage == null) {
            break missingId;
         }

         // The lookup result is renamed from show_spectrum to imageView when it reaches the
         // binding.
         id = R.id.show_spectrum;
         ImageView showSpectrum = ViewFinder.findView(R.id.show_spectrum, view);
         if (showSpectrum == null) {
            break missingId;
         }

         id = R.id.shuffle_image;
         ShuffleImageView shuffleImage = ViewFinder.findView(R.id.shuffle_image, view);
         if (shuffleImage == null) {
            break missingId;
         }

         // This is reached only after all five views are found; the cast throws ClassCastException
         // if the root is not a ConstraintLayout.
         return new ViewPlayerActionBinding((ConstraintLayout) view, leftTouchImage, playPauseButton,
                 rightTouchImage, showSpectrum, shuffleImage);
      }

      // The exception message is the decoded prefix followed by the full resource name of the
      // missing id.
      String resourceName = view.getResources().getResourceName(id);
      String missingId = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(missingId);
   }

   public static ViewPlayerActionBinding inflate(LayoutInflater inflater) {
      // Passes a null parent, so no layout parameters are derived and nothing is attached.
      return inflate(inflater, null, false);
   }

   public static ViewPlayerActionBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent
   ) {
      // With attachToRoot false the inflater returns the layout's root, and parent only provides
      // layout parameters for it.
      View root = inflater.inflate(R.layout.view_player_action, parent, false);
      // When attachToParent is true, parent must not be null, and the root is added before bind
      // runs, so it stays attached even if bind throws.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
