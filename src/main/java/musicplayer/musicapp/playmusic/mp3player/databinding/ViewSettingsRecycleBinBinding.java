/*
 * Binds a recycle bin settings row and keeps only its count text. bind checks an arrow image, the
 * count, a title and a second text in that order. It builds the binding only when all four exist
 * and otherwise throws with the first missing one's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSettingsRecycleBinBinding implements ViewBinding {
  public final View rootView;

  public final TextView countText;

  public ViewSettingsRecycleBinBinding(View rootView, TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSettingsRecycleBinBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362506;
      ImageView arrowIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      // The count text is the only found view that reaches the constructor; the arrow, title and
      // second text serve only as presence checks.
      id = 2131363223;
      TextView countText = (TextView) ViewFinder.findChildView(id, rootView);
      if (countText == null) {
        break missingId;
      }

      id = 2131363228;
      TextView titleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363231;
      TextView titleTwoText = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleTwoText == null) {
        break missingId;
      }

      // A failure at any of the four lookups leaves id at that lookup's value for the error
      // message.
      return new ViewSettingsRecycleBinBinding(rootView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
