/*
 * Binds the equalizer preset view to its staggered flow layout child. There is no inflate method,
 * so callers must inflate or obtain the root themselves and pass it to bind, which throws if the
 * child is missing.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dev.android.player.business.service.R;
import dev.android.player.widget.misc.StaggeredFlowLayout;

import views.ViewFinder;

public final class ViewEqualizerPresetViewBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, so bind accepts any root type, unlike the other
   * bindings, which cast their roots.
   */
  public final View rootView;

  public final StaggeredFlowLayout presetLayout;

  public ViewEqualizerPresetViewBinding(View rootView,
      StaggeredFlowLayout presetLayout) {
    this.rootView = rootView;
    this.presetLayout = presetLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewEqualizerPresetViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.preset_layout;
      StaggeredFlowLayout presetLayout = ViewFinder.findChildViewById(id, rootView);
      if (presetLayout == null) {
        break missingId;
      }

      return new ViewEqualizerPresetViewBinding(rootView, presetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
