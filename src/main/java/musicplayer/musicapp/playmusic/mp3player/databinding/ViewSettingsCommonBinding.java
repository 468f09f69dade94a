/*
 * Binds a common settings row with an arrow icon, a shapeable avatar, and title and subtitle text.
 * bind looks up all four by resource id in order and keeps every one, throwing a
 * NullPointerException with the first missing view's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSettingsCommonBinding implements ViewBinding {
  public final View rootView;

  public final ImageView arrowIcon;

  public final ShapeableImageView avatar;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The constructor's statusText argument is stored as subtitleText.
   */
  public ViewSettingsCommonBinding(View rootView, ImageView arrowIcon,
      ShapeableImageView avatar, TextView titleText, TextView statusText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = statusText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSettingsCommonBinding bind(View rootView) {
    int id;
    missingId: {
      // The arrow id is also looked up by the backup, language and recycle bin bindings.
      id = 2131362506;
      ImageView arrowIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362522;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = 2131363228;
      TextView titleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363231;
      TextView statusText = (TextView) ViewFinder.findChildView(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // Unlike the other settings bindings here, every found view is kept, so the constructor
      // takes all four.
      return new ViewSettingsCommonBinding(rootView, arrowIcon, avatar, titleText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
