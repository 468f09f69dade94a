/*
 * Holds the root of a loading view that has no typed children. bind only rejects a null root and
 * wraps whatever view it is given.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类。
 */
public final class ViewCommonLoadingBinding implements ViewBinding {
  public final View rootView;

  public ViewCommonLoadingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewCommonLoadingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCommonLoadingBinding(rootView);
  }
}
