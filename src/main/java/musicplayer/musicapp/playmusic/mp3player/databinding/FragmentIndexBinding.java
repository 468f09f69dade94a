/*
 * Binds the fragment_index layout, whose LinearLayout root holds an app bar with a toolbar and its
 * container, a ViewPager2 and a bottom navigation view. bind looks up children by id in a fixed
 * order and builds the binding only after every lookup has returned a view. Otherwise it throws a
 * NullPointerException carrying the resource name of the first view that came back null. inflate
 * inflates the layout detached, attaches it on request, and hands the root to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew;

import views.ViewFinder;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments follow the field order with the root first; bind passes them the same way.
   */
  public FragmentIndexBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView navigationView, @NonNull LinearLayout toolbarContainer,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.navigationView = navigationView;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root detached for bind. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentIndexBinding.bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before it runs, so the break carries the failing id out. For example, if
    // appBar is found but bottomPlayerView is not, id is R.id.bottomPlayerView and the exception
    // names it. Views after the failing one are never looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(R.id.appBar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomPlayerView;
      // Expects the view under bottomPlayerView to be a BottomPlayerVew; a view of another class
      // makes the cast throw ClassCastException.
      BottomPlayerVew bottomPlayerView = (BottomPlayerVew) ViewFinder.findChildViewById(R.id.bottomPlayerView, rootView);
      if (bottomPlayerView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildViewById(R.id.coordinatorLayout, rootView);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dimImageView;
      ImageView dimImageView = (ImageView) ViewFinder.findChildViewById(R.id.dimImageView, rootView);
      if (dimImageView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      BottomNavigationView navigationView = (BottomNavigationView) ViewFinder.findChildViewById(R.id.navigation_view, rootView);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.songTextView;
      TextView songTextView = (TextView) ViewFinder.findChildViewById(R.id.songTextView, rootView);
      if (songTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.toolbar_container, rootView);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Bound from R.id.viewPager and cast to ViewPager2.
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewPager, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentIndexBinding((LinearLayout) rootView, appBar, navigationView,
          toolbarContainer, toolbar, viewPager);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
