/*
 * Builds the newer operate area from two nested bindings. The action_binding child goes to
 * ViewPlayerActionNewBinding.bind, and the progress_binding child goes to the new progress
 * binding's bind. Only bind is offered, so the caller supplies a root that is already inflated,
 * and it stays an uncast View.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewPlayerOperateNewBinding implements ViewBinding {
  public final View rootView;

  public final ViewPlayerActionNewBinding actionBinding;

  public final FragmentNowplayingSubProgressNewBinding progressBinding;
  /**
   * seekLayout and progressLayout are set in the constructor to the very object held in
   * progressBinding, so the three names share one binding.
   */
  public final FragmentNowplayingSubProgressNewBinding seekLayout;
  public final FragmentNowplayingSubProgressNewBinding progressLayout;

  public ViewPlayerOperateNewBinding(View rootView,
      ViewPlayerActionNewBinding actionBinding,
      FragmentNowplayingSubProgressNewBinding progressBinding) {
    this.rootView = rootView;
    this.actionBinding = actionBinding;
    this.progressBinding = progressBinding;
    this.seekLayout = this.progressBinding;
    this.progressLayout = this.progressBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayerOperateNewBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_binding;
      View actionBinding = ViewFinder.findChildViewById(id, rootView);
      if (actionBinding == null) {
        break missingId;
      }
      // ViewPlayerActionNewBinding.bind throws on its own missing children, so a failure there
      // stops this method before progress_binding is looked up.
      ViewPlayerActionNewBinding binding_actionBinding = ViewPlayerActionNewBinding.bind(actionBinding);

      id = R.id.progress_binding;
      View progressBinding = ViewFinder.findChildViewById(id, rootView);
      if (progressBinding == null) {
        break missingId;
      }
      FragmentNowplayingSubProgressNewBinding binding_progressBinding = FragmentNowplayingSubProgressNewBinding.bind(progressBinding);

      return new ViewPlayerOperateNewBinding(rootView, binding_actionBinding, binding_progressBinding);
    }
    // Reached only from a break, with id set to whichever of the two containers returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
