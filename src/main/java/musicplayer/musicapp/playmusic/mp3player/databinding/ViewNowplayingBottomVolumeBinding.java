/*
 * Binds a view that must contain a SeekBar with the id volume and exposes that SeekBar under two
 * field names. There is no inflate method, so callers pass bind an existing view. If the SeekBar
 * is absent, bind throws a NullPointerException naming the volume id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewNowplayingBottomVolumeBinding implements ViewBinding {
   public final View rootView;

   public final SeekBar seekBar;
   /**
    * volumeProgress is set from seekBar in the constructor, so both fields always refer to the
    * same SeekBar.
    */
   public final SeekBar volumeProgress;

   public ViewNowplayingBottomVolumeBinding(View rootView, SeekBar seekBar) {
      this.rootView = rootView;
      this.seekBar = seekBar;
      this.volumeProgress = this.seekBar;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   /**
    * The root is kept as a plain View, so any view type can be bound as long as it contains the
    * volume id.
    */
   public static ViewNowplayingBottomVolumeBinding bind(View view) {
      int id = R.id.volume;
      SeekBar volume = ViewFinder.findView(R.id.volume, view);
      if (volume == null) {
         String resourceName = view.getResources().getResourceName(id);
         String missingId = StringDecoder.decode("", "").concat(resourceName);
         throw new NullPointerException(missingId);
      }

      // The found SeekBar is passed once, and the constructor fills both seekBar and
      // volumeProgress from it.
      return new ViewNowplayingBottomVolumeBinding(view, volume);
   }
}
