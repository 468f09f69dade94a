/*
 * Binds the now-playing theme screen: a ConstraintLayout root holding a button, a controls layout,
 * artwork, a theme container, a toolbar, a pager, an image and a text view. inflate creates and
 * optionally attaches the tree, then delegates to bind. bind resolves each child by id in a fixed
 * order and stops at the first one missing. The constructor takes its arguments in a different
 * order from the lookups, so bind reorders them when it builds the object.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class ActivityNowPlayingThemeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CornersButton button;

  public final ConstraintLayout controlsLayout;

  public final MusicShapeableImageView artwork;

  /**
   * Filled from R.id.themeContainer.
   */
  public final FrameLayout container;

  public final Toolbar toolbar;

  public final ViewPager2 pager;

  /**
   * Filled from the view with id R.id.videoView, typed as a ShapeableImageView.
   */
  public final ShapeableImageView image;

  /**
   * Holds the text view found under R.id.lyricsLayout; it is the last constructor argument
   * although it is looked up sixth.
   */
  public final AppCompatTextView inUseView;

  /**
   * Every view is stored as given, with no null check here. Only bind guarantees that all fields
   * refer to real children.
   */
  public ActivityNowPlayingThemeBinding(ConstraintLayout rootView,
      CornersButton button, ConstraintLayout controlsLayout,
      MusicShapeableImageView artwork, FrameLayout container,
      Toolbar toolbar, ViewPager2 pager, ShapeableImageView image, AppCompatTextView inUseView) {
    this.rootView = rootView;
    this.button = button;
    this.controlsLayout = controlsLayout;
    this.artwork = artwork;
    this.container = container;
    this.toolbar = toolbar;
    this.pager = pager;
    this.image = image;
    this.inUseView = inUseView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityNowPlayingThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNowPlayingThemeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the parent for layout params only; addView below does the attaching when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_now_playing_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNowPlayingThemeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order decides which id is reported when several are missing. If both the toolbar and
    // the pager are absent, the toolbar is named, because the search stops at the first break.
    missingId: {
      id = R.id.button;
      CornersButton button = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.artwork;
      MusicShapeableImageView artwork = (MusicShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.themeContainer;
      FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lyricsLayout;
      AppCompatTextView lyricsLayout = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (lyricsLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (pager == null) {
        break missingId;
      }

      id = R.id.videoView;
      ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // The argument order follows the constructor, not the lookup order: the lyricsLayout view
      // goes last, into inUseView.
      return new ActivityNowPlayingThemeBinding((ConstraintLayout) rootView, button,
          controlsLayout, artwork, container, toolbar, pager, image, lyricsLayout);
    }
    // id holds the first failing lookup, and its resource name is appended to the decoded prefix
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
