/*
 * A view binding for item_menu_instance that checks that the icon and title children exist but
 * keeps only the LinearLayout root. inflate creates the tree and passes its root to bind, which
 * throws an exception naming the first missing id. Callers must find the icon and title themselves
 * through the root.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import musicplayer.playmusic.audioplayer.base.R;

public final class ItemMenuInstanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemMenuInstanceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout root; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuInstanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block to the throw below with id still set; if
    // both are found, the block returns.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewFinder.find(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.find(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The icon and title found above are checked but not stored, and a root that is not a
      // LinearLayout throws ClassCastException.
      return new ItemMenuInstanceBinding((LinearLayout) rootView);
    }
    // getResourceName returns the "package:type/entry" form for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
