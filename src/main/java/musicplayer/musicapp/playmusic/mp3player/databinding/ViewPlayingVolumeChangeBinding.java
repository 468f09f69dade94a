/*
 * Wraps an inflated volume panel and hands out its icon, text and vertical seek bar as typed
 * fields. bind looks up the three children by resource id in a fixed order. It returns a binding
 * only when all three are found; otherwise it throws a NullPointerException whose message ends
 * with the first missing view's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import dev.android.player.widget.misc.VerticalSeekBar;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewPlayingVolumeChangeBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView volumeIcon;
  public final AppCompatImageView ivSpeaker;

  public final TextView volumeText;
  public final TextView tvVolume;

  public final VerticalSeekBar volumeSeekBar;

  public ViewPlayingVolumeChangeBinding(View rootView, AppCompatImageView volumeIcon,
                                        TextView volumeText, VerticalSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.volumeIcon = volumeIcon;
    // ivSpeaker and tvVolume are second names for the same icon and text objects, so either name
    // reaches the same view.
    this.ivSpeaker = this.volumeIcon;
    this.volumeText = volumeText;
    this.tvVolume = this.volumeText;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayingVolumeChangeBinding bind(View rootView) {
    int id;
    // id holds the last id tried, so a break lands at the error with that view's id; for example,
    // a missing seek bar breaks with id at the third lookup's value.
    missingId: {
      id = 2131362519;
      AppCompatImageView volumeIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (volumeIcon == null) {
        break missingId;
      }

      id = 2131363235;
      TextView volumeText = (TextView) ViewFinder.findChildView(id, rootView);
      if (volumeText == null) {
        break missingId;
      }

      id = 2131363320;
      VerticalSeekBar volumeSeekBar = (VerticalSeekBar) ViewFinder.findChildView(id, rootView);
      if (volumeSeekBar == null) {
        break missingId;
      }

      return new ViewPlayingVolumeChangeBinding(rootView, volumeIcon, volumeText, volumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
