/*
 * Binds the item_theme_list_pic layout, whose root is an ExposureLayout. bind checks eight
 * children by id in a fixed order and throws a NullPointerException naming the first one missing.
 * It then passes the same root object as both constructor arguments. The inflate overloads pass
 * the new view to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.widget.expose.ExposureLayout;

import views.ViewFinder;

public final class ItemThemeListPicBinding implements ViewBinding {
  @NonNull
  public final ExposureLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind passes the root for both
   * parameters.
   */
  @NonNull
  public final ExposureLayout exposureLayout;

  public ItemThemeListPicBinding(@NonNull final ExposureLayout rootView,
      @NonNull final ExposureLayout itemLayout) {
    this.rootView = rootView;
    this.exposureLayout = itemLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListPicBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListPicBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_theme_list_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListPicBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // Every lookup here is only a presence check. The binding keeps none of these children, but
    // any one that is absent sends control to the throw.
    missingId: {
      id = R.id.ad_text;
      final TextView adText = (TextView) ViewFinder.findChildView(id, rootView);
      if (adText == null) {
        break missingId;
      }

      id = R.id.ad_badge;
      final ImageView adBadge = (ImageView) ViewFinder.findChildView(id, rootView);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.app_icon;
      final ShapeableImageView appIcon = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_cover;
      final ConstraintLayout imageCover = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.install_btn;
      final ImageView installBtn = (ImageView) ViewFinder.findChildView(id, rootView);
      if (installBtn == null) {
        break missingId;
      }

      id = R.id.name_app;
      final ShapeableImageView nameApp = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (nameApp == null) {
        break missingId;
      }

      // The root is cast after seven lookups and before the eighth. A root that is not an
      // ExposureLayout therefore throws a ClassCastException even when native_ad_view is also
      // missing.
      final ExposureLayout exposureLayout = (ExposureLayout) rootView;

      id = R.id.native_ad_view;
      final ConstraintLayout nativeAdView = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      // Both fields receive the one cast root.
      return new ItemThemeListPicBinding(exposureLayout, exposureLayout);
    }
    // id is the failed lookup. For example, if only native_ad_view is missing, the message names
    // native_ad_view.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
