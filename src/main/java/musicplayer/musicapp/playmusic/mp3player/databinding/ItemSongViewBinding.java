/*
 * Binds the item_song_view layout to thirteen typed child fields under a RelativeLayout root. Both
 * inflate overloads feed bind. bind looks up the children by id in a fixed order and constructs
 * the binding only after every lookup succeeds. If any child is absent, it throws a
 * NullPointerException ending with that child's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemSongViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Filled from the view with id more_iv.
   */
  @NonNull
  public final ImageView moreIcon;

  /**
   * Filled from the view with id shapeableImageView6.
   */
  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView albumView;

  @NonNull
  public final TextView artistView;

  /**
   * Filled from the view with id time_view.
   */
  @NonNull
  public final TextView durationView;

  @NonNull
  public final LottieAnimationView playingAnimation;

  /**
   * Filled from the view with id menu.
   */
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView titleView;

  /**
   * The fourteen parameters follow bind's lookup order, not the field order. Each argument lands
   * by position, so swapping two same-typed views at the call, such as artistView and albumView,
   * still compiles.
   */
  public ItemSongViewBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView titleView, @NonNull final ShapeableImageView coverImage,
      @NonNull final FrameLayout container, @NonNull final View divider,
      @NonNull final TextView artistView, @NonNull final ImageView menuIcon,
      @NonNull final TextView albumView, @NonNull final LottieAnimationView playingAnimation,
      @NonNull final ShapeableImageView thumbnail, @NonNull final ImageView favoriteIcon,
      @NonNull final ImageView moreIcon, @NonNull final TextView durationView,
      @NonNull final TextView sizeView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.container = container;
    this.divider = divider;
    this.favoriteIcon = favoriteIcon;
    this.moreIcon = moreIcon;
    this.thumbnail = thumbnail;
    this.albumView = albumView;
    this.artistView = artistView;
    this.durationView = durationView;
    this.playingAnimation = playingAnimation;
    this.menuIcon = menuIcon;
    this.sizeView = sizeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent for layout params but not attached there. parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_song_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongViewBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // A failed check breaks out to the throw below. Lookups run top to bottom, so an earlier
    // missing id is reported before a later one.
    missingId: {
      id = R.id.title_view;
      final TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cover_img;
      final ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.container;
      final FrameLayout container = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.artist_view;
      final TextView artistView = (TextView) ViewFinder.findChildView(id, rootView);
      if (artistView == null) {
        break missingId;
      }

      id = R.id.menu;
      final ImageView menuIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.album_view;
      final TextView albumView = (TextView) ViewFinder.findChildView(id, rootView);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.playing_ani;
      final LottieAnimationView playingAnimation = (LottieAnimationView) ViewFinder.findChildView(id, rootView);
      if (playingAnimation == null) {
        break missingId;
      }

      id = R.id.shapeableImageView6;
      final ShapeableImageView shapeableImageView6 = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (shapeableImageView6 == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      final ImageView favoriteIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.more_iv;
      final ImageView moreIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.time_view;
      final TextView durationView = (TextView) ViewFinder.findChildView(id, rootView);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.size_view;
      final TextView sizeView = (TextView) ViewFinder.findChildView(id, rootView);
      if (sizeView == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups have succeeded. A root that is not a
      // RelativeLayout therefore ends in a ClassCastException instead of the missing-id message.
      return new ItemSongViewBinding((RelativeLayout) rootView, titleView, coverImage, container,
          divider, artistView, menuIcon, albumView, playingAnimation, shapeableImageView6,
          favoriteIcon, moreIcon, durationView, sizeView);
    }
    // id still holds the failed lookup. For example, if favorite_icon is absent, the nine earlier
    // checks pass and the message ends with favorite_icon's resource name.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
