/*
 * Gives typed access to the no-network layout: the root ConstraintLayout and its retry button.
 * inflate creates the layout and passes it to bind. bind requires three children, checked in the
 * order icon, retry button, text, and throws with the resource name of the first one missing.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class LayoutBrNoNetworkBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CornersButton retryButton;

  public LayoutBrNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is added afterwards when
    // requested. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_br_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrNoNetworkBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. For example, if networkIconImage and retryButton exist
    // but textView does not, id ends as R.id.textView and that name appears in the message.
    int id;
    missingId: {
      // The icon and the text view are required, but only the retry button becomes a field.
      id = R.id.networkIconImage;
      AppCompatImageView iconImage = ViewFinder.findChildViewById(R.id.networkIconImage, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      CornersButton retryButton = ViewFinder.findChildViewById(R.id.retryButton, rootView);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewFinder.findChildViewById(R.id.textView, rootView);
      if (textView == null) {
        break missingId;
      }

      return new LayoutBrNoNetworkBinding((ConstraintLayout) rootView, retryButton);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
