/*
 * Gives typed access to the fragment_library layout: a LinearLayout root containing a frame
 * layout, a TabLayout and a ViewPager2. inflate inflates the layout detached, attaches it to the
 * parent only when asked, and calls bind. bind looks each child up by id and throws a
 * NullPointerException naming the first missing one.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached until addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentLibraryBinding.bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The lookups run frame_layout, tabs, container. If tabs were missing, id would be R.id.tabs
    // at the break, and container would not be looked up at all.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_layout, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tabs, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.container, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind gets a LinearLayout-rooted tree.
      return new FragmentLibraryBinding((LinearLayout) rootView, frameLayout, tabLayout, viewPager);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
