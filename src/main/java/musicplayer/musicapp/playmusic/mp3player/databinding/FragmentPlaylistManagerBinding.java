/*
 * Binds the playlist-manager layout, a LinearLayout root holding an indexed list, a select-all
 * header and a toolbar. inflate reads fragment_playlist_manager and passes the root to bind. bind
 * checks the three ids in order and throws on the first one missing. The constructor stores the
 * list and header twice each, so listView and recyclerView, and modifyHeader and header, name the
 * same views.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader;

import views.ViewFinder;

public final class FragmentPlaylistManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as recyclerView; the list can be set up through either field.
   */
  @NonNull
  public final IndexFastScrollRecyclerView listView;

  /**
   * Same object as header.
   */
  @NonNull
  public final SelectedAllHeader modifyHeader;

  @NonNull
  public final Toolbar toolbar;

  /** The list and the select-all header under the names the manager screen reads. */
  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final SelectedAllHeader header;

  /**
   * recyclerView and header are assigned from the same arguments as listView and modifyHeader, so
   * each pair shares one view.
   */
  public FragmentPlaylistManagerBinding(@NonNull LinearLayout rootView,
      @NonNull IndexFastScrollRecyclerView listView, @NonNull SelectedAllHeader modifyHeader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.modifyHeader = modifyHeader;
    this.toolbar = toolbar;
    this.recyclerView = listView;
    this.header = modifyHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when present, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_playlist_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistManagerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // The list is looked up first, so a layout missing both the list and the toolbar reports
      // R.id.listView.
      id = R.id.listView;
      IndexFastScrollRecyclerView listView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.modifyHeader;
      // The view under R.id.modifyHeader must be a SelectedAllHeader or the cast throws.
      SelectedAllHeader modifyHeader = (SelectedAllHeader) ViewFinder.findChildViewById(id, rootView);
      if (modifyHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found; the root must be a LinearLayout for this cast.
      return new FragmentPlaylistManagerBinding((LinearLayout) rootView, listView, modifyHeader,
          toolbar);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
