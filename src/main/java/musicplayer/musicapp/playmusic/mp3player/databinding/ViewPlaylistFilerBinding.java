/*
 * Holds the list view of an inflated playlist layout. bind finds the RecyclerView by resource id
 * and throws a NullPointerException carrying its resource name when the lookup returns null.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewPlaylistFilerBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView recyclerView;

  /**
   * The argument order is list first and root second, the reverse of the field order, so callers
   * must pass them this way round.
   */
  public ViewPlaylistFilerBinding(RecyclerView recyclerView, View rootView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlaylistFilerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362862;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewPlaylistFilerBinding(recyclerView, rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
