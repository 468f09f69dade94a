/*
 * Gives the activity_scan_folders layout's views typed final fields so the screen reaches its
 * button, list, header and toolbar without searching the tree again. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when every lookup returns a view. If a lookup returns null,
 * bind throws a NullPointerException whose message ends with the resource name of that id. The
 * fields are set once in the constructor and never change.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader;

import views.ViewFinder;

public final class ActivityScanFoldersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CornersButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectedAllHeader header;

  @NonNull
  public final Toolbar toolbar;

  public ActivityScanFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton button, @NonNull RecyclerView recyclerView,
      @NonNull SelectedAllHeader header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attaching to the next step. The view returned is the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_scan_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFoldersBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a break leaves the block, it still names the view that
    // was missing. For example, if button is found and recyclerView is not, id is
    // R.id.recyclerView when the message is built.
    int id;
    missingId: {
      id = R.id.button;
      CornersButton button = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      SelectedAllHeader header = (SelectedAllHeader) ViewFinder.findChildViewById(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups return a view. The cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityScanFoldersBinding((ConstraintLayout) rootView, button, recyclerView,
          header, toolbar);
    }
    // Runs only after a break, so id is the first missing view in lookup order, not every missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
