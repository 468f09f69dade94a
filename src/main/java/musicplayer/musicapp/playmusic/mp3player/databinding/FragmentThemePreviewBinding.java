/*
 * Binds the fragment_theme_preview layout and keeps six child views plus the root
 * ConstraintLayout. The six are a CornersButton, a content ConstraintLayout, a FrameLayout, a
 * MusicLoadingView, a Toolbar and a ViewPager2. bind looks up seven ids in a fixed order, leaves
 * the labeled block on the first null and reports that id's resource name in a
 * NullPointerException. The toolbar title view is checked for presence only. inflate creates the
 * root from the layout and hands it to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import dev.android.player.lyrics.widget.MusicLoadingView;
import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentThemePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.button.
   */
  @NonNull
  public final CornersButton button;

  /**
   * Holds the view found under R.id.content.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Holds the view found under R.id.viewPager.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MusicLoadingView loadingView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Arguments arrive as root, button, content, frame, loading view, toolbar, pager. The fields are
   * assigned by name, so their declaration order does not matter, but callers must follow this
   * parameter order.
   */
  public FragmentThemePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton button, @NonNull ConstraintLayout layout, @NonNull FrameLayout frame,
      @NonNull MusicLoadingView loadingView, @NonNull Toolbar toolbar, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.pager = pager;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * id is updated just before each lookup. On the first null result, control jumps past the return
   * to the throw, so the message names exactly one missing id: the earliest in this order.
   */
  @NonNull
  public static FragmentThemePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      CornersButton button = (CornersButton) ViewFinder.findChildViewById(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(R.id.frame, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MusicLoadingView loadingView = (MusicLoadingView) ViewFinder.findChildViewById(R.id.loadingView, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Must exist but is not kept: no field holds the AppCompatTextView found here.
      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.toolbar_title, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewPager, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups succeed; any other
      // root type throws ClassCastException.
      return new FragmentThemePreviewBinding((ConstraintLayout) rootView, button, content, frame,
              loadingView, toolbar, viewPager);
    }
    // Builds the message from the decoded prefix and the resource name of the missing id.
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static FragmentThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters during inflation without attaching. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
