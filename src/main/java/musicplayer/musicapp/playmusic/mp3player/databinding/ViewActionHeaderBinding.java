/*
 * Binds a header that has a left and a right action, each made of a layout, an icon and a text, to
 * typed fields. Only bind is provided, so callers supply an inflated root. bind checks the three
 * left views and then the three right views, and throws with the resource name of the first one
 * missing.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import dev.android.player.widget.text.AccurateWidthTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewActionHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final AccurateWidthTextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AccurateWidthTextView rightText;

  /**
   * Arguments go left side then right side, each as layout, icon, text. The two sides use the same
   * types, so swapping a left argument with a right one compiles and mirrors the header.
   */
  public ViewActionHeaderBinding(@NonNull View rootView, @NonNull LinearLayout leftLayout,
      @NonNull ImageView leftIcon, @NonNull AccurateWidthTextView leftText,
      @NonNull LinearLayout rightLayout, @NonNull ImageView rightIcon,
      @NonNull AccurateWidthTextView rightText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.leftLayout = leftLayout;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionHeaderBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the first missing view. For
    // example, if every left view exists but right_layout does not, the message names
    // right_layout.
    int id;
    missingId: {
      // The left views are checked before the right ones, so a missing left view is reported even
      // when right views are missing too.
      id = R.id.left_layout;
      LinearLayout leftLayout = ViewFinder.findChildViewById(R.id.left_layout, rootView);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewFinder.findChildViewById(R.id.left_icon, rootView);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      AccurateWidthTextView leftText = ViewFinder.findChildViewById(R.id.left_text, rootView);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewFinder.findChildViewById(R.id.right_layout, rootView);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewFinder.findChildViewById(R.id.right_icon, rootView);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      AccurateWidthTextView rightText = ViewFinder.findChildViewById(R.id.right_text, rootView);
      if (rightText == null) {
        break missingId;
      }

      return new ViewActionHeaderBinding(rootView, leftLayout, leftIcon, leftText, rightLayout, rightIcon, rightText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that id's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
