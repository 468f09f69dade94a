/*
 * Binds an already inflated bottom-player preview layout to typed fields by looking up each
 * required child by id under the given root. It stops at the first child that is absent. There is
 * no inflate helper here, so callers inflate the layout themselves and pass its root to bind. The
 * binding only holds references and adds no behaviour.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.MarqueeCompatTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.playmusic.audioplayer.base.R;

import views.ViewFinder;

/**
 * 视图绑定类。
 */
public final class ViewBottomPlayerPreBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  public final View rootView;

  public final View background;

  public final ConstraintLayout container;

  public final ShapeableImageView albumArt;

  public final MarqueeCompatTextView titleText;

  public ViewBottomPlayerPreBinding(View rootView, View background,
      ConstraintLayout container, ShapeableImageView albumArt,
      MarqueeCompatTextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.albumArt = albumArt;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up seven ids in a fixed order, and every one must resolve to a non-null view or
   * construction stops. Each lookup stores its id in id before the null test, so a break always
   * leaves the id of the first missing view behind for the error path.
   */
  public static ViewBottomPlayerPreBinding bind(View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs: any break skips the return and goes
    // straight to the exception below.
    missingId: {
      id = R.id.background;
      View background = ViewFinder.findView(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewFinder.findView(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.album_art;
      ShapeableImageView albumArt = ViewFinder.findView(id, rootView);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.selected_check;
      ImageView selectedCheck = ViewFinder.findView(id, rootView);
      if (selectedCheck == null) {
        break missingId;
      }

      id = R.id.selected_check_background;
      ProgressBar selectedCheckBackground = ViewFinder.findView(id, rootView);
      if (selectedCheckBackground == null) {
        break missingId;
      }

      id = R.id.selected_check_background_dark;
      ImageView selectedCheckBackgroundDark = ViewFinder.findView(id, rootView);
      if (selectedCheckBackgroundDark == null) {
        break missingId;
      }

      id = R.id.title_text;
      MarqueeCompatTextView titleText = ViewFinder.findView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new ViewBottomPlayerPreBinding(rootView, background, container, albumArt, titleText);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the
    // exception message names the missing layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
