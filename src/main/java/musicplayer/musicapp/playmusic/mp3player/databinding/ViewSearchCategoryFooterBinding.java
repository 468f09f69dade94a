/*
 * Binds a search category footer, keeping only its root. bind still requires one TextView child by
 * resource id and throws a NullPointerException naming that resource when it is missing.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSearchCategoryFooterBinding implements ViewBinding {
  public final View rootView;

  public ViewSearchCategoryFooterBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSearchCategoryFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131363302;
      // A view at this id that is not a TextView fails the cast with ClassCastException.
      TextView rightText = (TextView) ViewFinder.findChildView(id, rootView);
      if (rightText == null) {
        break missingId;
      }

      return new ViewSearchCategoryFooterBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
