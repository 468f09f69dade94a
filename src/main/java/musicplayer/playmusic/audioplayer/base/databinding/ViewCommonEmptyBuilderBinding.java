/*
 * Binds the common empty-state layout: a FrameLayout root holding a LinearLayout container with an
 * icon and a message text. Both inflate overloads produce the view and hand it to bind. bind
 * resolves the three children by id and builds the binding, so every entry point shares the same
 * missing-view check.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.playmusic.audioplayer.base.R;

import views.ViewFinder;

/**
 * 视图绑定类。
 */
public final class ViewCommonEmptyBuilderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView message;

  public ViewCommonEmptyBuilderBinding(FrameLayout rootView,
      LinearLayout container, ImageView icon, TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.message = message;
  }

  /**
   * Narrows the return type to FrameLayout so callers get the root without a cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewCommonEmptyBuilderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCommonEmptyBuilderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_empty_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order container, icon, text. The first null one ends the search
   * and is reported by its resource name.
   */
  public static ViewCommonEmptyBuilderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewFinder.findView(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView icon = ViewFinder.findView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The message field is filled from the view whose id is title_text.
      id = R.id.title_text;
      TextView message = ViewFinder.findView(id, rootView);
      if (message == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, after all
      // three children were found.
      return new ViewCommonEmptyBuilderBinding((FrameLayout) rootView, container, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
