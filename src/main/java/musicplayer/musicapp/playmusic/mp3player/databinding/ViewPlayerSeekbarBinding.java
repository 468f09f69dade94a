/*
 * Binds view_player_seekbar, whose root is itself a SeekBar with no child views to look up. bind
 * checks only for a null root and then casts it, throwing ClassCastException if the root is not a
 * SeekBar.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class ViewPlayerSeekbarBinding implements ViewBinding {
  public final SeekBar firstSeekBar;

  public final SeekBar secondSeekBar;

  public ViewPlayerSeekbarBinding(SeekBar rootView, SeekBar secondSeekBar) {
    this.firstSeekBar = rootView;
    this.secondSeekBar = secondSeekBar;
  }

  @Override
  public final View getRoot() {
    return firstSeekBar;
  }

  public static ViewPlayerSeekbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerSeekbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayerSeekbarBinding bind(View rootView) {
    // A null root throws NullPointerException with only the decoded message, since there is no id
    // to name.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    SeekBar seekbar = (SeekBar) rootView;
    // The one SeekBar is passed for both parameters, so firstSeekBar, secondSeekBar and getRoot
    // all return the same view.
    return new ViewPlayerSeekbarBinding(seekbar, seekbar);
  }
}
