/*
 * Binds the fragment_sub_theme_preview layout and keeps only two views: the root ConstraintLayout
 * and the content frame. Callers either pass an inflated root to bind, or let inflate create one
 * and forward it to bind. bind checks that eleven child ids exist in a fixed order and stops at
 * the first one missing, naming it in the exception. Most of the looked-up views, such as the
 * artwork, controls and song title, are required by bind but are not kept as fields.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.playmusic.audioplayer.base.view.BottomPlayerVewFake;

import views.ViewFinder;

/**
 * Holds its views in final fields set once by the constructor; getRoot returns the same
 * ConstraintLayout that was passed in.
 */
public final class FragmentSubThemePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.contentFrame in bind; it is the only child view kept once all eleven presence
   * checks pass.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public FragmentSubThemePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Before each lookup, the view's id is stored in the local id, so a break out of the labeled
   * block leaves id naming the missing view. Checks run in source order: if album_art exists but
   * artistsAlbumGroup does not, id holds R.id.artistsAlbumGroup and the exception names that
   * resource.
   */
  @NonNull
  public static FragmentSubThemePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_art;
      ShapeableImageView albumArt = (ShapeableImageView) ViewFinder.findChildViewById(R.id.album_art, rootView);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.artistsAlbumGroup;
      LinearLayout artistsAlbumGroup = (LinearLayout) ViewFinder.findChildViewById(R.id.artistsAlbumGroup, rootView);
      if (artistsAlbumGroup == null) {
        break missingId;
      }

      id = R.id.backArtwork;
      ImageView backArtwork = (ImageView) ViewFinder.findChildViewById(R.id.backArtwork, rootView);
      if (backArtwork == null) {
        break missingId;
      }

      id = R.id.backBlurredArtwork;
      ImageView backBlurredArtwork = (ImageView) ViewFinder.findChildViewById(R.id.backBlurredArtwork, rootView);
      if (backBlurredArtwork == null) {
        break missingId;
      }

      id = R.id.bottomPlayer;
      BottomPlayerVewFake bottomPlayer = (BottomPlayerVewFake) ViewFinder.findChildViewById(R.id.bottomPlayer, rootView);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = (LinearLayout) ViewFinder.findChildViewById(R.id.controls, rootView);
      if (controls == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView favoriteIcon = (ImageView) ViewFinder.findChildViewById(R.id.icon, rootView);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.playPauseIcon;
      ShapeableImageView playPauseIcon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.playPauseIcon, rootView);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.songTitle;
      TextView songTitle = (TextView) ViewFinder.findChildViewById(R.id.songTitle, rootView);
      if (songTitle == null) {
        break missingId;
      }

      // The cast sits between the lookups. If every earlier view is present but the root is not a
      // ConstraintLayout, a ClassCastException is thrown before contentFrame and foregroundArtwork
      // are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(R.id.contentFrame, rootView);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.foregroundArtwork;
      ImageView foregroundArtwork = (ImageView) ViewFinder.findChildViewById(R.id.foregroundArtwork, rootView);
      if (foregroundArtwork == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentSubThemePreviewBinding(rootLayout, contentFrame);
    }
    // Runs only after a break. getResourceName turns the failing id into its full resource name
    // for the message, and throws Resources.NotFoundException itself if the root's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static FragmentSubThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root by hand. When attachToParent is true the parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentSubThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same presence checks as any view handed to bind directly.
    return bind(root);
  }
}
