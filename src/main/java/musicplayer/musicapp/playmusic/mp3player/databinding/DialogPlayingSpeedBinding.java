/*
 * Binds the dialog_playing_speed layout: a ConstraintLayout root with an icon, a SlideSeekbar and
 * eight speed labels. Either inflate overload builds the view tree and delegates to bind. bind
 * casts the root first, then checks eleven ids in order and throws with the name of the first
 * absent one. title is required but not stored; every other view found becomes a final field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.widget.SlideSeekbar;

import views.ViewFinder;

public final class DialogPlayingSpeedBinding implements ViewBinding {
  /**
   * Bound to the view with id icon_image.
   */
  public final ImageView iconImage;

  /**
   * Root of the layout, cast from the view given to bind before any child lookup.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Bound to the view with id seek_bar; here it is a SlideSeekbar, looked up under this layout's
   * root only.
   */
  public final SlideSeekbar slideSeekBar;

  /**
   * speedLabel1 through speedLabel8 are bound to speed_label1 through speed_label8, with matching
   * numbers.
   */
  public final TextView speedLabel1;

  public final TextView speedLabel2;

  public final TextView speedLabel3;

  public final TextView speedLabel4;

  public final TextView speedLabel5;

  public final TextView speedLabel6;

  public final TextView speedLabel7;

  public final TextView speedLabel8;

  /**
   * The eight TextView parameters are filled by position, so their order fixes which label each
   * field holds.
   */
  public DialogPlayingSpeedBinding(ConstraintLayout rootLayout, ImageView iconImage,
      SlideSeekbar slideSeekBar, TextView speedLabel1, TextView speedLabel2, TextView speedLabel3,
      TextView speedLabel4, TextView speedLabel5, TextView speedLabel6, TextView speedLabel7,
      TextView speedLabel8) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.slideSeekBar = slideSeekBar;
    this.speedLabel1 = speedLabel1;
    this.speedLabel2 = speedLabel2;
    this.speedLabel3 = speedLabel3;
    this.speedLabel4 = speedLabel4;
    this.speedLabel5 = speedLabel5;
    this.speedLabel6 = speedLabel6;
    this.speedLabel7 = speedLabel7;
    this.speedLabel8 = speedLabel8;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogPlayingSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPlayingSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment is explicit and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_playing_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPlayingSpeedBinding bind(View rootView) {
    // The cast runs before any lookup. A root that is not a ConstraintLayout throws
    // ClassCastException even when a child view is also missing.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewFinder.findView(R.id.icon_image, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SlideSeekbar slidebarSeekbar = ViewFinder.findView(R.id.seek_bar, rootView);
      if (slidebarSeekbar == null) {
        break missingId;
      }

      // title is only a presence check. It is found between the seek bar and the first label, so a
      // missing title is reported before any missing label.
      id = R.id.title;
      TextView title = ViewFinder.findView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The eight labels are checked in numeric order. If speed_label3 and speed_label6 are both
      // absent, only speed_label3 is reported.
      id = R.id.speed_label1;
      TextView speedLabel1 = ViewFinder.findView(R.id.speed_label1, rootView);
      if (speedLabel1 == null) {
        break missingId;
      }

      id = R.id.speed_label2;
      TextView speedLabel2 = ViewFinder.findView(R.id.speed_label2, rootView);
      if (speedLabel2 == null) {
        break missingId;
      }

      id = R.id.speed_label3;
      TextView speedLabel3 = ViewFinder.findView(R.id.speed_label3, rootView);
      if (speedLabel3 == null) {
        break missingId;
      }

      id = R.id.speed_label4;
      TextView speedLabel4 = ViewFinder.findView(R.id.speed_label4, rootView);
      if (speedLabel4 == null) {
        break missingId;
      }

      id = R.id.speed_label5;
      TextView speedLabel5 = ViewFinder.findView(R.id.speed_label5, rootView);
      if (speedLabel5 == null) {
        break missingId;
      }

      id = R.id.speed_label6;
      TextView speedLabel6 = ViewFinder.findView(R.id.speed_label6, rootView);
      if (speedLabel6 == null) {
        break missingId;
      }

      id = R.id.speed_label7;
      TextView speedLabel7 = ViewFinder.findView(R.id.speed_label7, rootView);
      if (speedLabel7 == null) {
        break missingId;
      }

      id = R.id.speed_label8;
      TextView speedLabel8 = ViewFinder.findView(R.id.speed_label8, rootView);
      if (speedLabel8 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null, with rootLayout already cast above.
      return new DialogPlayingSpeedBinding(rootLayout, iconImage,
          slidebarSeekbar, speedLabel1, speedLabel2, speedLabel3, speedLabel4, speedLabel5,
          speedLabel6, speedLabel7, speedLabel8);
    }
    // id holds the id whose lookup failed; for example, a missing speed_label8 yields
    // R.id.speed_label8's resource name at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
