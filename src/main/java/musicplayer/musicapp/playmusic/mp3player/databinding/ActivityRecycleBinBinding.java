/*
 * Binds the recycle-bin screen: a ConstraintLayout root with a container, restore and delete
 * buttons, a fading RecyclerView, a select-all checkable text, an empty-state text and a toolbar.
 * inflate builds the tree and optionally adds it to a parent before delegating to bind. bind looks
 * up each child in order and stops at the first absent one. It then throws with that child's
 * resource name, so a returned binding has every field set.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.BottomFadingRecyclerView;
import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivityRecycleBinBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout container;

  /**
   * Restore and delete are separate CornersButton references, filled from R.id.restoreButton and
   * R.id.deleteButton respectively. Swapping the lookups would swap their roles.
   */
  public final CornersButton restoreButton;

  public final BottomFadingRecyclerView recyclerView;

  public final CornersButton deleteButton;

  /**
   * A CheckedTextView, so its checked state can be read and set directly on this reference.
   */
  public final CheckedTextView selectAll;

  public final TextView emptyText;

  public final Toolbar toolbar;

  /**
   * The fields are assigned in parameter order with no validation. Passing views by hand skips the
   * presence checks that bind makes.
   */
  public ActivityRecycleBinBinding(ConstraintLayout rootView,
      LinearLayout container, CornersButton restoreButton,
      BottomFadingRecyclerView recyclerView, CornersButton deleteButton,
      CheckedTextView selectAll, TextView emptyText, Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.restoreButton = restoreButton;
    this.recyclerView = recyclerView;
    this.deleteButton = deleteButton;
    this.selectAll = selectAll;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityRecycleBinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecycleBinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; with attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRecycleBinBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each step assigns id before the lookup, so after a break, id always names the child that was
    // not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      CornersButton restoreButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast assumes the layout declares this exact custom type. A plain RecyclerView under
      // this id would throw ClassCastException instead of the missing-view error.
      BottomFadingRecyclerView recyclerView = (BottomFadingRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      CornersButton deleteButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckedTextView selectAll = (CheckedTextView) ViewFinder.findChildViewById(id, rootView);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, after all lookups have passed.
      return new ActivityRecycleBinBinding((ConstraintLayout) rootView, container, restoreButton,
          recyclerView, deleteButton, selectAll, emptyText, toolbar);
    }
    // For example, if emptyText is absent, id is R.id.emptyText, and its resource name becomes the
    // tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
