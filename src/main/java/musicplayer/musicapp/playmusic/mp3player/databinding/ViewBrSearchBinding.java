/*
 * Binds a search bar layout holding a custom EditText and a search icon. bind looks up both under
 * an already inflated root, throws naming the first one missing, and otherwise returns a binding
 * holding them with the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import dev.android.player.widget.text.EditText;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewBrSearchBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  public ViewBrSearchBinding(@NonNull View rootView, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText here is the dev.android.player widget type, so a plain
      // android.widget.EditText under this id fails the cast.
      id = R.id.search_edit_text;
      EditText searchEditText = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is kept uncast, so bind accepts any root view type.
      return new ViewBrSearchBinding(rootView, searchEditText, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
