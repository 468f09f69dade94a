/*
 * Binds a search view with a hint label, leading icon, text input and trailing icon. bind checks
 * five children in order, starting with a bar layout that is required but not kept. It throws with
 * the first missing child's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.EditText;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewSearchBinding implements ViewBinding {
  public final View rootView;

  public final TextView hintText;

  public final ImageView searchIcon;

  public final EditText searchEdit;

  public final ImageView actionButton;

  /**
   * Parameter names differ from field names: label goes to hintText, leadingIcon to searchIcon,
   * searchInput to searchEdit and trailingIcon to actionButton.
   */
  public ViewSearchBinding(View rootView, TextView label, ImageView leadingIcon,
                           EditText searchInput, ImageView trailingIcon) {
    this.rootView = rootView;
    this.hintText = label;
    this.searchIcon = leadingIcon;
    this.searchEdit = searchInput;
    this.actionButton = trailingIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362409;
      // If the bar layout is missing, bind fails here before any other lookup runs, and the error
      // names the bar.
      LinearLayout searchBar = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131362410;
      TextView label = (TextView) ViewFinder.findChildView(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = 2131362418;
      ImageView leadingIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131362835;
      // The cast is to the player widget library's EditText, so a plain Android EditText at this
      // id fails with ClassCastException.
      EditText searchInput = (EditText) ViewFinder.findChildView(id, rootView);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362935;
      ImageView trailingIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (trailingIcon == null) {
        break missingId;
      }

      return new ViewSearchBinding(rootView, label, leadingIcon, searchInput,
          trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
