/*
 * Binds the item_theme_color layout but keeps only its ConstraintLayout root. bind still checks
 * that three children are present, in the order color_img, icon, show_color, and throws a
 * NullPointerException naming the first one missing. Both inflate overloads end in bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemThemeColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemThemeColorBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeColorBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeColorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_theme_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeColorBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // Each lookup is a presence check. Its result is not passed to the binding, but a null result
    // still breaks out to the throw.
    missingId: {
      id = R.id.color_img;
      final ShapeableImageView coverImg = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.show_color;
      final ImageView showColor = (ImageView) ViewFinder.findChildView(id, rootView);
      if (showColor == null) {
        break missingId;
      }

      // The root is cast last, after all three children have been found.
      return new ItemThemeColorBinding((ConstraintLayout) rootView);
    }
    // For example, with color_img and icon present but show_color absent, the message ends with
    // show_color's resource name.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
