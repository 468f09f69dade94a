/*
 * Wraps the bottom view-pager item layout, whose root is itself a single scrolling text view, so
 * the root and title fields point to one and the same widget.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.android.player.widget.text.MarqueeCompatTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.playmusic.audioplayer.base.R;

/**
 * 视图绑定类。
 */
public final class ViewBottomViewpagerItemBinding implements ViewBinding {
  public final MarqueeCompatTextView rootView;

  public final MarqueeCompatTextView title;

  /** The same text view as title: the item shows one line, the song's title. */
  public final MarqueeCompatTextView subtitle;

  public ViewBottomViewpagerItemBinding(MarqueeCompatTextView rootView,
      MarqueeCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not applied.
   */
  public static ViewBottomViewpagerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBottomViewpagerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attaching is asked for, the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBottomViewpagerItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root must itself be a MarqueeCompatTextView, otherwise this
    // cast throws ClassCastException.
    MarqueeCompatTextView title = (MarqueeCompatTextView) rootView;

    return new ViewBottomViewpagerItemBinding(title, title);
  }
}
