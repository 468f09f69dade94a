/*
 * Binds the dialog_nowplaying_more layout, whose LinearLayout root holds artwork, text views, two
 * images, a group of action items and a volume controller. Either inflate overload builds the view
 * tree and calls bind. bind checks nineteen child ids in a fixed order and throws with the name of
 * the first absent one. Several action items are looked up only to confirm they exist and are not
 * passed on. The fields are final and are set only by the constructor, which bind calls with views
 * it has already checked for null.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.NowPlayingBottomVolumeControllerView;
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogNowplayingMoreBinding implements ViewBinding {
  /**
   * Bound to the view with id artwork_image.
   */
  public final ShapeableImageView artworkImage;

  /**
   * Bound to the view with id actions.
   */
  public final LinearLayout contentLayout;

  /**
   * Bound to the view with id actionItem12.
   */
  public final MoreActionItem fifthActionItem;

  /**
   * Bound to the view with id action_menu_first.
   */
  public final MoreActionItem firstActionItem;

  /**
   * Bound to the view with id first_image.
   */
  public final ImageView firstImage;

  /**
   * Bound to the view with id actionItem11.
   */
  public final MoreActionItem fourthActionItem;

  /**
   * Root of the layout, cast from the view given to bind once every lookup has succeeded.
   */
  public final LinearLayout rootLayout;

  /**
   * Bound to the view with id actionItem02.
   */
  public final MoreActionItem secondActionItem;

  /**
   * Bound to the view with id second_image.
   */
  public final ImageView secondImage;

  /**
   * Bound to the view with id title.
   */
  public final TextView subtitleText;

  /**
   * Bound to the view with id actionItem10.
   */
  public final MoreActionItem thirdActionItem;

  /**
   * Bound to the view with id text_desc.
   */
  public final TextView titleText;

  /**
   * bind supplies the arguments by position. Five MoreActionItem parameters of the same type sit
   * in a row, so reordering them would change which view each field holds, with no compile error.
   */
  public DialogNowplayingMoreBinding(LinearLayout rootLayout, MoreActionItem firstActionItem,
      MoreActionItem secondActionItem, MoreActionItem thirdActionItem,
      MoreActionItem fourthActionItem, MoreActionItem fifthActionItem, LinearLayout contentLayout,
      ShapeableImageView artworkImage, TextView titleText, ImageView firstImage,
      ImageView secondImage, TextView subtitleText,
      NowPlayingBottomVolumeControllerView volumeLayout) {
    this.rootLayout = rootLayout;
    this.firstActionItem = firstActionItem;
    this.secondActionItem = secondActionItem;
    this.thirdActionItem = thirdActionItem;
    this.fourthActionItem = fourthActionItem;
    this.fifthActionItem = fifthActionItem;
    this.contentLayout = contentLayout;
    this.artworkImage = artworkImage;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogNowplayingMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNowplayingMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned root is always the inflated view.
    // Attachment below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_nowplaying_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNowplayingMoreBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // First of twelve action-item lookups. Their ids are named unevenly (action_menu_first,
      // actionItemNN, moreItem3, moreItem4), so this order, not the naming, decides which one is
      // reported when several are missing.
      id = R.id.action_menu_first;
      MoreActionItem actionItem01 = ViewFinder.findView(R.id.action_menu_first, rootView);
      if (actionItem01 == null) {
        break missingId;
      }

      id = R.id.actionItem02;
      MoreActionItem actionItem02 = ViewFinder.findView(R.id.actionItem02, rootView);
      if (actionItem02 == null) {
        break missingId;
      }

      // The items found under actionItem03 through actionItem09, moreItem3 and moreItem4 are never
      // passed to the constructor. Their lookups only make bind fail when the layout lacks them.
      id = R.id.actionItem03;
      MoreActionItem actionItem03 = ViewFinder.findView(R.id.actionItem03, rootView);
      if (actionItem03 == null) {
        break missingId;
      }

      id = R.id.moreItem3;
      MoreActionItem actionItem04 = ViewFinder.findView(R.id.moreItem3, rootView);
      if (actionItem04 == null) {
        break missingId;
      }

      id = R.id.moreItem4;
      MoreActionItem actionItem05 = ViewFinder.findView(R.id.moreItem4, rootView);
      if (actionItem05 == null) {
        break missingId;
      }

      id = R.id.actionItem06;
      MoreActionItem actionItem06 = ViewFinder.findView(R.id.actionItem06, rootView);
      if (actionItem06 == null) {
        break missingId;
      }

      id = R.id.actionItem07;
      MoreActionItem actionItem07 = ViewFinder.findView(R.id.actionItem07, rootView);
      if (actionItem07 == null) {
        break missingId;
      }

      id = R.id.actionItem08;
      MoreActionItem actionItem08 = ViewFinder.findView(R.id.actionItem08, rootView);
      if (actionItem08 == null) {
        break missingId;
      }

      id = R.id.actionItem09;
      MoreActionItem actionItem09 = ViewFinder.findView(R.id.actionItem09, rootView);
      if (actionItem09 == null) {
        break missingId;
      }

      id = R.id.actionItem10;
      MoreActionItem actionItem10 = ViewFinder.findView(R.id.actionItem10, rootView);
      if (actionItem10 == null) {
        break missingId;
      }

      id = R.id.actionItem11;
      MoreActionItem actionItem11 = ViewFinder.findView(R.id.actionItem11, rootView);
      if (actionItem11 == null) {
        break missingId;
      }

      id = R.id.actionItem12;
      MoreActionItem actionItem12 = ViewFinder.findView(R.id.actionItem12, rootView);
      if (actionItem12 == null) {
        break missingId;
      }

      // The container, artwork, text and image lookups follow the twelve action items, so a
      // missing action item is reported before any of these.
      id = R.id.actions;
      LinearLayout actions = ViewFinder.findView(R.id.actions, rootView);
      if (actions == null) {
        break missingId;
      }

      id = R.id.artwork_image;
      ShapeableImageView artworkImage = ViewFinder.findView(R.id.artwork_image, rootView);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView detailTitle = ViewFinder.findView(R.id.text_desc, rootView);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewFinder.findView(R.id.first_image, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewFinder.findView(R.id.second_image, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView songDetail = ViewFinder.findView(R.id.title, rootView);
      if (songDetail == null) {
        break missingId;
      }

      // Last required id. A layout missing only volume_layout still fails here, after the eighteen
      // earlier checks have passed.
      id = R.id.volume_layout;
      NowPlayingBottomVolumeControllerView volumeLayout = ViewFinder.findView(R.id.volume_layout, rootView);
      if (volumeLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root cast happens here, so a wrong
      // root type surfaces only after every child view is found.
      return new DialogNowplayingMoreBinding((LinearLayout) rootView, actionItem01, actionItem02, actionItem10, actionItem11, actionItem12, actions, artworkImage, detailTitle, firstImage, secondImage, songDetail, volumeLayout);
    }
    // For example, a layout missing both moreItem4 and actionItem10 reports moreItem4, because it
    // is looked up first and the break stops further checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
