/*
 * Builds the operate area of the player from three nested bindings rather than from single views.
 * Each included layout is found under the root by its id and then handed to that layout's own
 * bind. No inflate method is given, so a caller must supply a root that is already inflated to
 * bind. The root is kept as a plain View, with no cast, so any view class works as the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewPlayerOperateBinding implements ViewBinding {
  public final View rootView;

  public final ViewPlayerActionBinding actionBinding;

  /**
   * controlBinding is never bound on its own; the constructor sets it to the same object as
   * actionBinding.
   */
  public final ViewPlayerActionBinding controlBinding;

  public final FragmentNowplayingSubOptionBinding optionBinding;

  public final FragmentNowplayingSubProgressBinding progressBinding;

  public ViewPlayerOperateBinding(View rootView,
      ViewPlayerActionBinding actionBinding,
      FragmentNowplayingSubOptionBinding optionBinding,
      FragmentNowplayingSubProgressBinding progressBinding) {
    this.rootView = rootView;
    this.actionBinding = actionBinding;
    this.controlBinding = actionBinding;
    this.optionBinding = optionBinding;
    this.progressBinding = progressBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerOperateBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run as action_binding, option_binding, progress_binding, and a null result at
      // any step reports that step's id.
      id = R.id.action_binding;
      View actionBinding = ViewFinder.findChildViewById(id, rootView);
      if (actionBinding == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before option_binding is
      // looked up, so any exception it throws ends this method before the later lookups.
      ViewPlayerActionBinding binding_actionBinding = ViewPlayerActionBinding.bind(actionBinding);

      id = R.id.option_binding;
      View optionBinding = ViewFinder.findChildViewById(id, rootView);
      if (optionBinding == null) {
        break missingId;
      }
      FragmentNowplayingSubOptionBinding binding_optionBinding = FragmentNowplayingSubOptionBinding.bind(optionBinding);

      id = R.id.progress_binding;
      View progressBinding = ViewFinder.findChildViewById(id, rootView);
      if (progressBinding == null) {
        break missingId;
      }
      FragmentNowplayingSubProgressBinding binding_progressBinding = FragmentNowplayingSubProgressBinding.bind(progressBinding);

      return new ViewPlayerOperateBinding(rootView, binding_actionBinding, binding_optionBinding,
          binding_progressBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
