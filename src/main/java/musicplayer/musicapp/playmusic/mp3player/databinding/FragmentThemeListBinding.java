/*
 * Binds the fragment_theme_list layout and keeps three views: the root ConstraintLayout, the
 * RecyclerView under R.id.themeList and the ConstraintLayout under R.id.contentLayout. inflate
 * builds the root from the layout and passes it to bind. bind verifies four child ids in order and
 * throws a NullPointerException naming the first one absent. The back image and back text views
 * are verified but not stored.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentThemeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView themeList;

  /**
   * The parameter order (root, list, content) differs from the field order. bind passes its
   * arguments in parameter order, so any new caller must follow the parameters rather than the
   * field declarations.
   */
  public FragmentThemeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView themeList, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.themeList = themeList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each id is written to the local id before its lookup, so a break out of the labeled block
   * leaves id naming the missing view. For example, a layout lacking only contentLayout passes the
   * first three checks and reports R.id.contentLayout.
   */
  @NonNull
  public static FragmentThemeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Presence-only check: backImageView and backTextView must exist in the layout but are not
      // passed to the constructor.
      id = R.id.backImageView;
      ImageView backImageView = (ImageView) ViewFinder.findChildViewById(R.id.backImageView, rootView);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.backTextView;
      TextView backTextView = (TextView) ViewFinder.findChildViewById(R.id.backTextView, rootView);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.themeList;
      RecyclerView themeList = (RecyclerView) ViewFinder.findChildViewById(R.id.themeList, rootView);
      if (themeList == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.contentLayout, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; it runs
      // only after all four lookups succeed.
      return new FragmentThemeListBinding((ConstraintLayout) rootView, themeList, contentLayout);
    }
    // getResourceName maps the failing id to its resource name, which is appended to the decoded
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the parent contributes layout parameters only. The later
   * addView attaches the root when asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
