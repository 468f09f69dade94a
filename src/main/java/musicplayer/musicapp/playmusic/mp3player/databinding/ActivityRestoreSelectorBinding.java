/*
 * Binds the restore-selector screen, a ConstraintLayout root with an app bar, confirm, close,
 * restore and more buttons, fragment hosts, separators, loading and file-list views, a search
 * view, a toolbar and header texts. inflate builds the tree, optionally attaches it, and hands the
 * root to bind. bind walks a fixed list of ids and jumps to the error path at the first null. The
 * error path turns the failing id into its resource name inside a NullPointerException. Only when
 * every lookup succeeds does it build the binding.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.PreviousBackupFilesView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.RestoreSelectorLoadingView;

import views.ViewFinder;

public final class ActivityRestoreSelectorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Filled from R.id.confirm_button. Several ids in this layout use snake case, while the field
   * names use camel case.
   */
  public final CornersButton confirmButton;

  /**
   * Filled from R.id.close_btn; moreButton likewise comes from R.id.more_btn.
   */
  public final AppCompatImageButton closeButton;

  public final CornersButton restoreButton;

  public final AppCompatImageButton moreButton;

  public final ConstraintLayout mainLayout;

  /**
   * Filled from R.id.previews_fragment_frame.
   */
  public final FrameLayout fragmentFrame;

  public final LinearLayoutCompat contentLayout;

  /**
   * Kept as a plain View with no cast, so any view type under R.id.divider is accepted; separator
   * is handled the same way.
   */
  public final View divider;

  /**
   * Filled from R.id.fragment_container.
   */
  public final FragmentContainerView fragmentContainer;

  public final View separator;

  /**
   * Filled from R.id.loading.
   */
  public final RestoreSelectorLoadingView loadingView;

  /**
   * Filled from R.id.preview_files.
   */
  public final PreviousBackupFilesView filesView;

  public final BRSearchView searchView;

  public final Toolbar toolbar;

  /**
   * Filled from R.id.title_header.
   */
  public final LinearLayout headerLayout;

  public final TextView titleText;

  /**
   * The parameters are stored unchanged and unchecked. The constructor relies on bind, or on a
   * careful caller, for non-null arguments in exactly this order.
   */
  public ActivityRestoreSelectorBinding(ConstraintLayout rootView,
      AppBarLayout appBar, CornersButton confirmButton,
      AppCompatImageButton closeButton, CornersButton restoreButton,
      AppCompatImageButton moreButton, ConstraintLayout mainLayout,
      FrameLayout fragmentFrame, LinearLayoutCompat contentLayout,
      View divider, FragmentContainerView fragmentContainer,
      View separator, RestoreSelectorLoadingView loadingView,
      PreviousBackupFilesView filesView, BRSearchView searchView,
      Toolbar toolbar, LinearLayout headerLayout, TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.restoreButton = restoreButton;
    this.moreButton = moreButton;
    this.mainLayout = mainLayout;
    this.fragmentFrame = fragmentFrame;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.separator = separator;
    this.loadingView = loadingView;
    this.filesView = filesView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityRestoreSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRestoreSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies only layout params until addView below
    // attaches the root.
    View root = inflater.inflate(R.layout.activity_restore_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRestoreSelectorBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The order of the lookups decides the reported name: if both the loading view and the search
    // view are missing, R.id.loading is reported, because it is checked first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CornersButton confirmButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      CornersButton restoreButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.more_btn;
      AppCompatImageButton moreButton = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.mainContent;
      CoordinatorLayout mainContent = (CoordinatorLayout) ViewFinder.findChildViewById(id, rootView);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.previews_fragment;
      FragmentContainerView previewsFragment = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
      if (previewsFragment == null) {
        break missingId;
      }

      id = R.id.previews_fragment_frame;
      FrameLayout fragmentFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so this lookup can fail only by returning null.
      View divider = ViewFinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.findChildViewById(id, rootView);
      if (separator == null) {
        break missingId;
      }

      id = R.id.loading;
      // The custom-type casts here and below throw ClassCastException, not the missing-view error,
      // if a different class sits under the id.
      RestoreSelectorLoadingView loadingView = (RestoreSelectorLoadingView) ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.preview_files;
      PreviousBackupFilesView filesView = (PreviousBackupFilesView) ViewFinder.findChildViewById(id, rootView);
      if (filesView == null) {
        break missingId;
      }

      id = R.id.searchView;
      BRSearchView searchView = (BRSearchView) ViewFinder.findChildViewById(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_header;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from the lookup order in places:
      // fragmentFrame comes before contentLayout here but is looked up after main_layout.
      return new ActivityRestoreSelectorBinding((ConstraintLayout) rootView, appBar, confirmButton,
          closeButton, restoreButton, moreButton, mainLayout, fragmentFrame, contentLayout, divider,
          fragmentContainer, separator, loadingView, filesView, searchView, toolbar, headerLayout,
          titleText);
    }
    // id still holds the last id assigned before the break, so the message names exactly the first
    // missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
