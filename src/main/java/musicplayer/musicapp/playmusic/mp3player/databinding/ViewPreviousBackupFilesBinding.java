/*
 * Binds a previous-backup-files view that has a button, two linear containers, an icon, a
 * height-capped list and a title. bind runs seven lookups in a fixed order, each by resource id,
 * and builds the binding only if every one returns a view. The first null stops the sequence and
 * its resource name goes into a NullPointerException. Each result is also cast to its widget type,
 * so a view of another class fails with ClassCastException instead.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.MaxHeightRecyclerView;

import views.ViewFinder;

public final class ViewPreviousBackupFilesBinding implements ViewBinding {
  public final View rootView;

  public final CornersButton button;

  public final LinearLayoutCompat firstContainer;

  public final LinearLayoutCompat secondContainer;

  public final AppCompatImageView icon;

  /**
   * MaxHeightRecyclerView is the list type from the app's backup package, and bind casts the found
   * view to it directly.
   */
  public final MaxHeightRecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public ViewPreviousBackupFilesBinding(View rootView, CornersButton button,
      LinearLayoutCompat firstContainer, LinearLayoutCompat secondContainer,
      AppCompatImageView icon, MaxHeightRecyclerView recyclerView,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPreviousBackupFilesBinding bind(View rootView) {
    int id;
    // Leaving the labeled block by break skips the return and falls through to the error, with id
    // already pointing at the failed lookup; for example, a missing icon leaves id at the fourth
    // lookup's value.
    missingId: {
      id = 2131362044;
      CornersButton button = (CornersButton) ViewFinder.findChildView(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362284;
      LinearLayoutCompat firstContainer = (LinearLayoutCompat) ViewFinder.findChildView(id, rootView);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362401;
      LinearLayoutCompat secondContainer = (LinearLayoutCompat) ViewFinder.findChildView(id, rootView);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362488;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131362860;
      MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewFinder.findChildView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363215;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363216;
      // The seventh view is required but not kept, so the constructor takes six views besides the
      // root.
      AppCompatTextView warpText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (warpText == null) {
        break missingId;
      }

      return new ViewPreviousBackupFilesBinding(rootView, button, firstContainer, secondContainer,
          icon, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
