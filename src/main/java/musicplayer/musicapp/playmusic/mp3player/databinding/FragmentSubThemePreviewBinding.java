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

import h2.a_2;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.playmusic.audioplayer.base.view.BottomPlayerVewFake;

import p2.J_2;

public final class FragmentSubThemePreviewBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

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

  @NonNull
  public static FragmentSubThemePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_art;
      ShapeableImageView albumArt = (ShapeableImageView) J_2.m(R.id.album_art, rootView);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.artistsAlbumGroup;
      LinearLayout artistsAlbumGroup = (LinearLayout) J_2.m(R.id.artistsAlbumGroup, rootView);
      if (artistsAlbumGroup == null) {
        break missingId;
      }

      id = R.id.backArtwork;
      ImageView backArtwork = (ImageView) J_2.m(R.id.backArtwork, rootView);
      if (backArtwork == null) {
        break missingId;
      }

      id = R.id.backBlurredArtwork;
      ImageView backBlurredArtwork = (ImageView) J_2.m(R.id.backBlurredArtwork, rootView);
      if (backBlurredArtwork == null) {
        break missingId;
      }

      id = R.id.bottomPlayer;
      BottomPlayerVewFake bottomPlayer = (BottomPlayerVewFake) J_2.m(R.id.bottomPlayer, rootView);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = (LinearLayout) J_2.m(R.id.controls, rootView);
      if (controls == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView favoriteIcon = (ImageView) J_2.m(R.id.icon, rootView);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.playPauseIcon;
      ShapeableImageView playPauseIcon = (ShapeableImageView) J_2.m(R.id.playPauseIcon, rootView);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.songTitle;
      TextView songTitle = (TextView) J_2.m(R.id.songTitle, rootView);
      if (songTitle == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) J_2.m(R.id.contentFrame, rootView);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.foregroundArtwork;
      ImageView foregroundArtwork = (ImageView) J_2.m(R.id.foregroundArtwork, rootView);
      if (foregroundArtwork == null) {
        break missingId;
      }

      return new FragmentSubThemePreviewBinding(rootLayout, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static FragmentSubThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
