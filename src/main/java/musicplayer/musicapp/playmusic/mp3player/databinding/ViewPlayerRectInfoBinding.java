/*
 * Binds view_player_rect_info with the same lookup sequence as the oval layout: favourite_view,
 * cover_image, title and artist under a ConstraintLayout root. Either inflate inflates the layout
 * and passes its root to bind, or a caller binds a root that already exists. In both paths an
 * instance exists only if all four children were found. The favourite, title and artist views are
 * also exposed under alias fields that hold the same objects.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.MarqueeCompatTextView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView;

import views.ViewFinder;

public final class ViewPlayerRectInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NowPlayingFavouriteView favouriteView;
  /**
   * actionButton, songStateView and songActionView are the same view as favouriteView; this class
   * has no favoriteView alias.
   */
  public final NowPlayingFavouriteView actionButton;
  public final NowPlayingFavouriteView songStateView;
  public final NowPlayingFavouriteView songActionView;

  public final AppCompatImageView coverImage;

  public final MarqueeCompatTextView titleText;
  /**
   * titleView and artistView hold the same objects as titleText and artistText.
   */
  public final MarqueeCompatTextView titleView;

  public final MarqueeCompatTextView artistText;
  public final MarqueeCompatTextView artistView;

  public ViewPlayerRectInfoBinding(ConstraintLayout rootView,
      NowPlayingFavouriteView favouriteView, AppCompatImageView coverImage,
      MarqueeCompatTextView titleText, MarqueeCompatTextView artistText) {
    this.rootView = rootView;
    this.favouriteView = favouriteView;
    this.actionButton = this.favouriteView;
    this.songStateView = this.favouriteView;
    this.songActionView = this.favouriteView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.titleView = this.titleText;
    this.artistText = artistText;
    this.artistView = this.artistText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerRectInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerRectInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_player_rect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayerRectInfoBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // A lookup that returns null stops here with id still set to that child, so the children after
    // it are never searched.
    missingId: {
      id = R.id.favourite_view;
      NowPlayingFavouriteView favouriteView = (NowPlayingFavouriteView) ViewFinder.findChildViewById(id, rootView);
      if (favouriteView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title;
      MarqueeCompatTextView titleText = (MarqueeCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artist;
      MarqueeCompatTextView artistText = (MarqueeCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (artistText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new ViewPlayerRectInfoBinding((ConstraintLayout) rootView, favouriteView, coverImage,
          titleText, artistText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
