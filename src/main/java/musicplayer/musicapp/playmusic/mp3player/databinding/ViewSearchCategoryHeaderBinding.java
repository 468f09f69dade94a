/*
 * Binds a search category header with only its root kept as a field. bind requires a single
 * TextView child by resource id and otherwise throws with that resource's name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSearchCategoryHeaderBinding implements ViewBinding {
  public final View rootView;

  public ViewSearchCategoryHeaderBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSearchCategoryHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131363132;
      TextView titleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The constructor takes the root alone, so the found text view is dropped once the presence
      // check passes.
      return new ViewSearchCategoryHeaderBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
