/*
 * Binds a backup row in settings, exposing a shapeable icon and title text. bind checks four
 * children in order: an image, the icon, the title and a subtitle. It builds the binding only when
 * all four exist and otherwise throws with the missing one's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSettingsBackupBinding implements ViewBinding {
  public final View rootView;

  public final ShapeableImageView icon;

  public final TextView titleText;

  public ViewSettingsBackupBinding(View rootView, ShapeableImageView icon,
      TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSettingsBackupBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362506;
      // The first and last lookups use the same ids as the arrow and subtitle lookups in the other
      // settings bindings here; both views must be present, though neither is kept.
      ImageView settingsIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (settingsIcon == null) {
        break missingId;
      }

      id = 2131362517;
      // A ShapeableImageView is required at this id; any other image type fails the cast.
      ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131363228;
      TextView titleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363231;
      TextView subtitleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      return new ViewSettingsBackupBinding(rootView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
