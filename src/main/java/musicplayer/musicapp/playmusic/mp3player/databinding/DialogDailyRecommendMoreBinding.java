/*
 * Binds the children of an inflated layout rooted at a LinearLayout: five MoreActionItem views, a
 * ShapeableImageView and two text views. inflate creates the layout and passes it to bind. bind
 * looks up each child by id in ascending order and throws with the resource name of the first one
 * it cannot find.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogDailyRecommendMoreBinding implements ViewBinding {
  /**
   * Root cast to LinearLayout in bind and returned by getRoot.
   */
  public final LinearLayout rootView;

  public final MoreActionItem remove;

  public final MoreActionItem rename;

  public final MoreActionItem saveDaily;

  public final MoreActionItem saveSong;

  public final MoreActionItem share;

  public final ShapeableImageView songImage;

  public final TextView title;

  public final TextView tvSongName;

  /**
   * Assigns the arguments as given, with no checks; the five MoreActionItem parameters share one
   * type, so swapping two of them at a call site would still compile.
   */
  public DialogDailyRecommendMoreBinding(LinearLayout rootView,
      MoreActionItem remove, MoreActionItem rename,
      MoreActionItem saveDaily, MoreActionItem saveSong,
      MoreActionItem share, ShapeableImageView songImage,
      TextView title, TextView tvSongName) {
    this.rootView = rootView;
    this.remove = remove;
    this.rename = rename;
    this.saveDaily = saveDaily;
    this.saveSong = saveSong;
    this.share = share;
    this.songImage = songImage;
    this.title = title;
    this.tvSongName = tvSongName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDailyRecommendMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDailyRecommendMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, if given, only
    // supplies layout params, and a true flag with a null parent makes addView throw.
    View root = inflater.inflate(2131558497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, but only after all eight lookups
   * have passed.
   */
  public static DialogDailyRecommendMoreBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = 2131361887;
      MoreActionItem remove = (MoreActionItem) ViewFinder.find(id, rootView);
      if (remove == null) {
        break missingId;
      }

      id = 2131361888;
      MoreActionItem rename = (MoreActionItem) ViewFinder.find(id, rootView);
      if (rename == null) {
        break missingId;
      }

      id = 2131361895;
      MoreActionItem saveDaily = (MoreActionItem) ViewFinder.find(id, rootView);
      if (saveDaily == null) {
        break missingId;
      }

      id = 2131361896;
      MoreActionItem saveSong = (MoreActionItem) ViewFinder.find(id, rootView);
      if (saveSong == null) {
        break missingId;
      }

      id = 2131361907;
      MoreActionItem share = (MoreActionItem) ViewFinder.find(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = 2131362171;
      ShapeableImageView songImage = (ShapeableImageView) ViewFinder.find(id, rootView);
      if (songImage == null) {
        break missingId;
      }

      id = 2131362207;
      TextView title = (TextView) ViewFinder.find(id, rootView);
      if (title == null) {
        break missingId;
      }

      // tvSongName reads the id that DialogDailyRecommendGuideBinding and
      // DialogDeleteSongMixedBinding store as title, while this binding's title field comes from a
      // different id.
      id = 2131363132;
      TextView tvSongName = (TextView) ViewFinder.find(id, rootView);
      if (tvSongName == null) {
        break missingId;
      }

      return new DialogDailyRecommendMoreBinding((LinearLayout) rootView, remove, rename, saveDaily,
          saveSong, share, songImage, title, tvSongName);
    }
    // Maps the id left by the block to its resource name for the exception message; an id with no
    // name throws Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
