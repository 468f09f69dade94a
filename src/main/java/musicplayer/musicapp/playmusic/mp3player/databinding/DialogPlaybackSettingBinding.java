/*
 * Binds the dialog_playback_setting layout: a LinearLayoutCompat root holding three row layouts, a
 * seek bar with its label and container, three switches and two text views. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up eleven ids in a fixed order
 * and throws with the name of the first absent one. Every view it finds is handed to the
 * constructor, so each check corresponds to exactly one field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogPlaybackSettingBinding implements ViewBinding {
  /**
   * Bound to the view with id first_layout.
   */
  public final LinearLayoutCompat firstLayout;

  /**
   * Bound to the view with id tv_auto_play.
   */
  public final TextView firstText;

  /**
   * Bound to the view with id switch_auto_play.
   */
  public final SwitchCompat firstSwitch;

  /**
   * Bound to the view with id seek_bar_layout.
   */
  public final LinearLayoutCompat fourthLayout;

  /**
   * Root of the layout. bind casts the given view to LinearLayoutCompat, so any other root type
   * throws ClassCastException.
   */
  public final LinearLayoutCompat rootLayout;

  /**
   * Bound to the view with id second_layout.
   */
  public final LinearLayoutCompat secondLayout;

  /**
   * Bound to the view with id tv_immediate_effect.
   */
  public final TextView secondText;

  /**
   * Bound to the view with id switch_follow_system_ear.
   */
  public final SwitchCompat secondSwitch;

  /**
   * Bound to the view with id seek_bar.
   */
  public final AppCompatSeekBar seekBar;

  /**
   * Bound to the view with id seek_bar_text, the label beside the seek bar.
   */
  public final TextView titleText;

  /**
   * Bound to the view with id third_layout.
   */
  public final LinearLayoutCompat thirdLayout;

  /**
   * Bound to the view with id switch_long_press_fast_play.
   */
  public final SwitchCompat thirdSwitch;

  /**
   * bind passes its arguments by position. Several parameters share a type (four layouts, three
   * switches, three TextViews), so a swapped order would bind the wrong view without a compile
   * error.
   */
  public DialogPlaybackSettingBinding(LinearLayoutCompat rootLayout,
      LinearLayoutCompat firstLayout, LinearLayoutCompat secondLayout,
      LinearLayoutCompat thirdLayout, AppCompatSeekBar seekBar, TextView titleText,
      LinearLayoutCompat fourthLayout, SwitchCompat firstSwitch, SwitchCompat secondSwitch,
      SwitchCompat thirdSwitch, TextView firstText, TextView secondText) {
    this.rootLayout = rootLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.fourthLayout = fourthLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogPlaybackSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPlaybackSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout parameters here. When attachToParent is true, parent must be
    // non-null so it can add the root.
    View root = inflater.inflate(R.layout.dialog_playback_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPlaybackSettingBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.first_layout;
      LinearLayoutCompat firstLayout = ViewFinder.findView(R.id.first_layout, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayoutCompat secondLayout = ViewFinder.findView(R.id.second_layout, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayoutCompat thirdLayout = ViewFinder.findView(R.id.third_layout, rootView);
      if (thirdLayout == null) {
        break missingId;
      }

      // The seek bar, its label and its container are checked one after another; a layout missing
      // the container fails after the bar and label are found.
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewFinder.findView(R.id.seek_bar, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_text;
      TextView seekBarText = ViewFinder.findView(R.id.seek_bar_text, rootView);
      if (seekBarText == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      LinearLayoutCompat seekBarLayout = ViewFinder.findView(R.id.seek_bar_layout, rootView);
      if (seekBarLayout == null) {
        break missingId;
      }

      // The three switches are checked in the order auto play, follow system ear, long press fast
      // play, which is also their order in the constructor.
      id = R.id.switch_auto_play;
      SwitchCompat switchAutoPlay = ViewFinder.findView(R.id.switch_auto_play, rootView);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = R.id.switch_follow_system_ear;
      SwitchCompat switchFollowSystemEar = ViewFinder.findView(R.id.switch_follow_system_ear, rootView);
      if (switchFollowSystemEar == null) {
        break missingId;
      }

      id = R.id.switch_long_press_fast_play;
      SwitchCompat switchLongPressFastPlay = ViewFinder.findView(R.id.switch_long_press_fast_play, rootView);
      if (switchLongPressFastPlay == null) {
        break missingId;
      }

      id = R.id.tv_auto_play;
      TextView tvAutoPlay = ViewFinder.findView(R.id.tv_auto_play, rootView);
      if (tvAutoPlay == null) {
        break missingId;
      }

      id = R.id.tv_immediate_effect;
      TextView tvImmediateEffect = ViewFinder.findView(R.id.tv_immediate_effect, rootView);
      if (tvImmediateEffect == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The root cast comes last, so a root
      // of the wrong type surfaces only once every child view exists.
      return new DialogPlaybackSettingBinding((LinearLayoutCompat) rootView, firstLayout, secondLayout, thirdLayout, seekBar, seekBarText, seekBarLayout, switchAutoPlay, switchFollowSystemEar, switchLongPressFastPlay, tvAutoPlay, tvImmediateEffect);
    }
    // id still holds the id being looked up at the break. For example, a missing
    // tv_immediate_effect yields R.id.tv_immediate_effect's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
