/*
 * Binds the permission-request layout. Unlike the other screens, its root is a LinearLayout
 * holding a frame, grant and cancel buttons, an icon, a message text and a Lottie animation.
 * inflate creates and optionally attaches the tree, then calls bind. bind checks the required
 * children one by one and builds the binding only after all checks pass. A missing view ends in a
 * NullPointerException that carries its resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivityPermissionRequestBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from R.id.adContainer.
   */
  public final FrameLayout frame;

  public final CornersButton grantButton;

  public final ImageView icon;

  public final TextView message;

  public final CornersButton cancelButton;

  public final LottieAnimationView animation;

  /**
   * Stores whatever it is given. Building through bind is what guarantees non-null children.
   */
  public ActivityPermissionRequestBinding(LinearLayout rootView,
      FrameLayout frame, CornersButton grantButton, ImageView icon,
      TextView message, CornersButton cancelButton,
      LottieAnimationView animation) {
    this.rootView = rootView;
    this.frame = frame;
    this.grantButton = grantButton;
    this.icon = icon;
    this.message = message;
    this.cancelButton = cancelButton;
    this.animation = animation;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityPermissionRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so an attached parent gets exactly one addView call, made below.
    View root = inflater.inflate(R.layout.activity_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPermissionRequestBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break at any step skips construction. Views found before the failing one are simply
    // dropped.
    missingId: {
      id = R.id.adContainer;
      FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.grantButton;
      CornersButton grantButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CornersButton cancelButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (animation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after the lookups, so a wrong root type is reported
      // only once every child has been found.
      return new ActivityPermissionRequestBinding((LinearLayout) rootView, frame, grantButton, icon,
          message, cancelButton, animation);
    }
    // For example, if the icon is missing, id equals R.id.icon, and its resolved name is appended
    // to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
