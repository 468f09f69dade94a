/*
 * Binds an inflated layout to its two MusicShapeableImageView children. bind looks both up under
 * the given root and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException that names the missing id's resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class ViewFullPlayerCoverBinding implements ViewBinding {
  public final View rootView;

  public final MusicShapeableImageView primaryCover;

  public final MusicShapeableImageView secondaryCover;

  /**
   * The constructor assigns the fields without any checks, so direct callers must supply non-null
   * views themselves.
   */
  public ViewFullPlayerCoverBinding(View rootView,
                                    MusicShapeableImageView primaryCover,
                                    MusicShapeableImageView secondaryCover) {
    this.rootView = rootView;
    this.primaryCover = primaryCover;
    this.secondaryCover = secondaryCover;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in order 2131362491 then 2131362497, and only the first one that fails is
   * reported.
   */
  public static ViewFullPlayerCoverBinding bind(View view) {
    int id;
    // Each break leaves id set to the failed id; for example, if primaryCover is found but
    // secondaryCover is not, id is 2131362497 after the block.
    missingId: {
      id = 2131362491;
      MusicShapeableImageView primaryCover = (MusicShapeableImageView) ViewFinder.findView(2131362491, view);
      if (primaryCover == null) {
        break missingId;
      }

      id = 2131362497;
      MusicShapeableImageView secondaryCover = (MusicShapeableImageView) ViewFinder.findView(2131362497, view);
      if (secondaryCover == null) {
        break missingId;
      }

      return new ViewFullPlayerCoverBinding(view, primaryCover, secondaryCover);
    }
    // getResourceName maps the failed id to its full resource name, and the exception message is
    // the decoded prefix plus that name.
    String missingId = view.getResources().getResourceName(id);
    String name = StringDecoder.decode(
            "", "");
    throw new NullPointerException(name.concat(missingId));
  }
}
