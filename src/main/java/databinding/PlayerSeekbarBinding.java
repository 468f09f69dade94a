/*
 * Finds the player's seek bar in a layout that is inflated straight into a parent view, so the
 * parent becomes the binding's root. bind throws a NullPointerException ending with the seek bar's
 * resource name when the view is absent.
 */
package databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class PlayerSeekbarBinding implements ViewBinding {
  public final View rootView;

  public final SeekBar seekBar;

  public PlayerSeekbarBinding(View rootView, SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PlayerSeekbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required, because the layout is attached to it and it is what bind searches.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
    inflater.inflate(R.layout.player_seekbar, parent);
    return bind(parent);
  }

  public static PlayerSeekbarBinding bind(View rootView) {
    int id = R.id.seek_bar;
    SeekBar seekBar = ViewFinder.findChildViewById(id, rootView);
    if (seekBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    return new PlayerSeekbarBinding(rootView, seekBar);
  }
}
