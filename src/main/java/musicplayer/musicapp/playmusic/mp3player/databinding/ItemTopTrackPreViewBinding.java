/*
 * Binds the item_top_track_pre_view layout to four typed child fields under a RelativeLayout root.
 * The inflate overloads pass the new view to bind. bind looks up title_view, cover_img, container,
 * preview_icon and time_view in that order, and throws a NullPointerException naming the first one
 * absent.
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

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemTopTrackPreViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView durationView;

  /**
   * Filled from the view with id title_view.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes container first and the root second, unlike the field order. The two
   * TextView parameters are matched by position.
   */
  public ItemTopTrackPreViewBinding(@NonNull final FrameLayout container,
      @NonNull final RelativeLayout rootView, @NonNull final TextView titleView,
      @NonNull final TextView durationView, @NonNull final ShapeableImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.container = container;
    this.durationView = durationView;
    this.titleText = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopTrackPreViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopTrackPreViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent for layout params but not attached. parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_top_track_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopTrackPreViewBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // A null lookup breaks to the throw below, and id keeps the failed lookup.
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

      // bind requires preview_icon, although no field stores it.
      id = R.id.preview_icon;
      final ImageView shapeableImageView6 = (ImageView) ViewFinder.findChildView(id, rootView);
      if (shapeableImageView6 == null) {
        break missingId;
      }

      id = R.id.time_view;
      // durationView is filled from the view with id time_view.
      final TextView durationView = (TextView) ViewFinder.findChildView(id, rootView);
      if (durationView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a non-RelativeLayout root throws a
      // ClassCastException here.
      return new ItemTopTrackPreViewBinding(container, (RelativeLayout) rootView, titleView,
          durationView, coverImage);
    }
    // For example, if title_view and cover_img exist but container is missing, the message ends
    // with container's resource name.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
