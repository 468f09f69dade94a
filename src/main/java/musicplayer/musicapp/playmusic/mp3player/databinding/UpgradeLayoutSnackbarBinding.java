/*
 * Gives typed access to the upgrade snackbar layout: a LinearLayout root holding an icon and an
 * action button. inflate creates the layout and passes its root to bind. bind needs both children
 * and throws with the resource name of the first one missing.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class UpgradeLayoutSnackbarBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id upgrade_button.
   */
  @NonNull
  public final CornersButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * iconImage comes before actionButton, matching bind's lookup order.
   */
  public UpgradeLayoutSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull CornersButton actionButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeLayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here, and the view is added afterwards when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_layout_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeLayoutSnackbarBinding bind(@NonNull View rootView) {
    // If icon_image is found but upgrade_button is not, id is left at R.id.upgrade_button, and
    // that is the name in the message.
    int id;
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewFinder.findChildViewById(R.id.icon_image, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      CornersButton actionButton = ViewFinder.findChildViewById(R.id.upgrade_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      return new UpgradeLayoutSnackbarBinding((LinearLayout) rootView, iconImage, actionButton);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with the missing id's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
