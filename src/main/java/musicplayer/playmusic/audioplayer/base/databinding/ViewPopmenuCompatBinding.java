/*
 * Binds the compatible popup-menu layout, whose FrameLayout root is the only view it exposes.
 * Inflating goes through bind, which first checks that a LinearLayout with id container exists
 * under the root. If it does not, bind throws naming that id.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.playmusic.audioplayer.base.R;

import views.ViewFinder;

/**
 * 视图绑定类。
 */
public final class ViewPopmenuCompatBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ViewPopmenuCompatBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPopmenuCompatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPopmenuCompatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popmenu_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container lookup is the only presence check. When it succeeds the root is cast to
   * FrameLayout, which throws ClassCastException for any other root type.
   */
  public static ViewPopmenuCompatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewFinder.findView(id, rootView);
      if (container == null) {
        break missingId;
      }

      return new ViewPopmenuCompatBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
