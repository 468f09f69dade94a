/*
 * Binds the activity_search layout: the search input, an icon, tabs, a ViewPager2, a toolbar and a
 * wrapping layout, with a LinearLayout as root. inflate produces the root and passes it to bind.
 * bind runs seven id lookups in order and throws a NullPointerException naming the first missing
 * id. The bottom player view must be present but gets no field. The root is stored in two fields,
 * rootView and rootLayout, which always point at the same object.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.widget.text.EditText;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew;

import views.ViewFinder;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView imageView, @NonNull EditText searchInput, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    // Runs after rootView is stored, so it copies that same reference. Replacing one field's view
    // would need the other changed too.
    this.rootLayout = this.rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required, but not kept in the binding.
      id = R.id.bottomPlayerLayout;
      // This is looked up first, so a layout missing bottomPlayerLayout fails here before any kept
      // view is searched.
      BottomPlayerVew bottomPlayerLayout = (BottomPlayerVew) ViewFinder.findChildViewById(id, rootView);
      if (bottomPlayerLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // The cast targets the EditText imported from dev.android.player.widget.text, not
      // android.widget.EditText, so the view with this id must be that class.
      EditText searchInput = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view. The cast needs the root to be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, layout, imageView, searchInput,
          tabLayout, toolbar, viewPager);
    }
    // id is the first id whose lookup returned null; its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
