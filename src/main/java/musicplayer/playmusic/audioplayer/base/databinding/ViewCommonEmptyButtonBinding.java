/*
 * Binds the common empty-state button layout, a LinearLayout root holding a text button and an
 * icon. Callers either inflate through the two inflate overloads or pass an existing root to bind.
 * Both paths end in bind, which requires both children and throws, naming the first one that is
 * absent.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.android.player.widget.text.AccurateWidthTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.playmusic.audioplayer.base.R;

import views.ViewFinder;

/**
 * 视图绑定类。
 */
public final class ViewCommonEmptyButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AccurateWidthTextView button;

  public final ImageView icon;

  public ViewCommonEmptyButtonBinding(LinearLayout rootView,
      AccurateWidthTextView button, ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and does not attach.
   */
  public static ViewCommonEmptyButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCommonEmptyButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. Attaching happens below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.view_common_empty_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button is looked up first, so when both children are absent the message names the button
   * id.
   */
  public static ViewCommonEmptyButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      AccurateWidthTextView button = ViewFinder.findView(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewFinder.findView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewCommonEmptyButtonBinding((LinearLayout) rootView, button, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
