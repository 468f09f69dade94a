/*
 * A view binding for a bottom player bar, with a divider, a player layout, two album-art images,
 * play and skip buttons, a progress bar and a song pager. There is no inflate method, so the view
 * must already exist: bind looks up the eight children in order through ViewFinder and builds the
 * binding, or throws an exception naming the first missing id. The root is kept as a plain View
 * with no cast, so it can be of any view type.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import views.ViewFinder;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.playmusic.audioplayer.base.R;

public final class ViewBottomPlayerBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind does not cast the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ShapeableImageView albumArt;

  @NonNull
  public final ShapeableImageView thumbnailArt;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ViewPager2 songPager;

  /**
   * Parameter names follow the layout ids while the fields use other names: playerControlAlbumArt
   * becomes albumArt, playerControlAlbumArtBlur becomes thumbnailArt, playerControlPlay becomes
   * playButton, playerControlProgress becomes progressBar, playerControlSkip becomes nextButton,
   * and playerControlViewpager becomes songPager.
   */
  public ViewBottomPlayerBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ConstraintLayout playerLayout, @NonNull ShapeableImageView playerControlAlbumArt,
      @NonNull ShapeableImageView playerControlAlbumArtBlur,
      @NonNull ImageView playerControlPlay, @NonNull ProgressBar playerControlProgress,
      @NonNull ImageView playerControlSkip, @NonNull ViewPager2 playerControlViewpager) {
    this.rootView = rootView;
    this.divider = divider;
    this.playerLayout = playerLayout;
    this.albumArt = playerControlAlbumArt;
    this.thumbnailArt = playerControlAlbumArtBlur;
    this.playButton = playerControlPlay;
    this.progressBar = playerControlProgress;
    this.nextButton = playerControlSkip;
    this.songPager = playerControlViewpager;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, with id holding the
    // failed id. Lookups run from divider through the view pager, so the first one missing in that
    // order is reported.
    missingId: {
      id = R.id.divider;
      // A null result from ViewFinder.find counts as a missing view.
      View divider = ViewFinder.find(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewFinder.find(R.id.player_layout, rootView);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.player_control_album_art;
      ShapeableImageView playerControlAlbumArt = ViewFinder.find(R.id.player_control_album_art, rootView);
      if (playerControlAlbumArt == null) {
        break missingId;
      }

      // The blurred-art view is the one exposed as thumbnailArt.
      id = R.id.player_control_album_art_blur;
      ShapeableImageView playerControlAlbumArtBlur = ViewFinder.find(R.id.player_control_album_art_blur, rootView);
      if (playerControlAlbumArtBlur == null) {
        break missingId;
      }

      id = R.id.player_control_play;
      ImageView playerControlPlay = ViewFinder.find(R.id.player_control_play, rootView);
      if (playerControlPlay == null) {
        break missingId;
      }

      id = R.id.player_control_progress;
      ProgressBar playerControlProgress = ViewFinder.find(R.id.player_control_progress, rootView);
      if (playerControlProgress == null) {
        break missingId;
      }

      // The skip control is the one exposed as nextButton.
      id = R.id.player_control_skip;
      ImageView playerControlSkip = ViewFinder.find(R.id.player_control_skip, rootView);
      if (playerControlSkip == null) {
        break missingId;
      }

      // The pager is the one exposed as songPager.
      id = R.id.player_control_viewpager;
      ViewPager2 playerControlViewpager = ViewFinder.find(R.id.player_control_viewpager, rootView);
      if (playerControlViewpager == null) {
        break missingId;
      }

      // The root is passed through without a cast, so unlike the other bindings any root view type
      // is accepted.
      return new ViewBottomPlayerBinding(rootView, divider, playerLayout, playerControlAlbumArt,
          playerControlAlbumArtBlur, playerControlPlay, playerControlProgress, playerControlSkip,
          playerControlViewpager);
    }
    // getResourceName returns the "package:type/entry" form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so a binding never holds a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
