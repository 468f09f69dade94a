/*
 * Binds a language settings row and keeps only its value text. bind requires an arrow image, the
 * value text and a second text, checked in that order. It throws with the first missing one's
 * resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSettingsLanguageBinding implements ViewBinding {
  public final View rootView;

  public final TextView valueText;

  /**
   * The constructor's statusText argument is stored as valueText.
   */
  public ViewSettingsLanguageBinding(View rootView, TextView statusText) {
    this.rootView = rootView;
    this.valueText = statusText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSettingsLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362506;
      ImageView arrowIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131363203;
      TextView statusText = (TextView) ViewFinder.findChildView(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // The second text uses the same id as the subtitle in the common settings binding and must
      // be present, but is not kept.
      id = 2131363231;
      TextView titleTwoText = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleTwoText == null) {
        break missingId;
      }

      return new ViewSettingsLanguageBinding(rootView, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
