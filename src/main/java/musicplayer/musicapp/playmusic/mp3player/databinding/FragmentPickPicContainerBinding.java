/*
 * Binds the pick-picture container layout, made of a tab strip, a toolbar and a pager, to typed
 * fields. inflate reads fragment_pick_pic_container and passes the root to bind. bind finds the
 * three children by id in order and either builds the binding or throws with the name of the first
 * id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentPickPicContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Parameter names follow the layout ids: tabs is stored as tabLayout and viewPage as pager.
   */
  public FragmentPickPicContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.tabLayout = tabs;
    this.toolbar = toolbar;
    this.pager = viewPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickPicContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPicContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only lends layout params to the root.
    View root = inflater.inflate(R.layout.fragment_pick_pic_container, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPicContainerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // Recording id before each lookup lets the exit path name the exact view. For example, with
      // tabs present and toolbar absent, the error names R.id.toolbar.
      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // The view under R.id.viewPage must be a ViewPager2 or the cast throws.
      ViewPager2 viewPage = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewPage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPickPicContainerBinding((ConstraintLayout) rootView, tabs, toolbar,
          viewPage);
    }
    // id still holds the failed lookup's id; its resource name is fetched for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
