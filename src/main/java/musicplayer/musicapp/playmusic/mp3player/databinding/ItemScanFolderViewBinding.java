/*
 * Binds the item_scan_folder_view layout to four typed child fields under a RelativeLayout root.
 * The inflate overloads pass the new view to bind. bind looks up title_view, artist_view,
 * imageView6 and time_view in that order and stops at the first one it cannot find. At that point
 * it throws a NullPointerException naming that child.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemScanFolderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView pathView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments are matched by position. The three TextView parameters share a type, so swapping
   * them at a call site still compiles.
   */
  public ItemScanFolderViewBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView titleView, @NonNull final TextView pathView,
      @NonNull final ImageView iconView, @NonNull final TextView countView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.pathView = pathView;
    this.countView = countView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanFolderViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanFolderViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params for that
    // parent. parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_scan_folder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanFolderViewBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // A failed lookup leaves the labeled block and falls through to the throw. The return is
    // reached only when all four children are present.
    missingId: {
      id = R.id.title_view;
      final TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.artist_view;
      final TextView artistView = (TextView) ViewFinder.findChildView(id, rootView);
      if (artistView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      final ImageView imageView6 = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.time_view;
      final TextView timeView = (TextView) ViewFinder.findChildView(id, rootView);
      if (timeView == null) {
        break missingId;
      }

      // The field names do not follow the layout ids. pathView receives artist_view, iconView
      // receives imageView6 and countView receives time_view, while titleView matches title_view.
      return new ItemScanFolderViewBinding((RelativeLayout) rootView, titleView, artistView,
          imageView6, timeView);
    }
    // The message ends with the resource name of the id that failed. For example, with title_view
    // present and artist_view absent, it names artist_view.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
