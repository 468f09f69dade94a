/*
 * Binds the button and the two text views of the dialog_battery_optimization layout to final
 * fields on a LinearLayout root. Both inflate overloads inflate that layout and pass its root to
 * bind. bind resolves three ids in order and throws a NullPointerException with the first missing
 * id's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogBatteryOptimizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the button found under R.id.btnHandle.
   */
  @NonNull
  public final CornersButton actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the TextView found under R.id.txtWarning.
   */
  @NonNull
  public final TextView messageText;

  public DialogBatteryOptimizationBinding(@NonNull LinearLayout rootView,
      @NonNull CornersButton txtHandle, @NonNull TextView txtTitle, @NonNull TextView txtWarning) {
    this.rootView = rootView;
    this.actionButton = txtHandle;
    this.titleText = txtTitle;
    this.messageText = txtWarning;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; a true
    // attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_battery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryOptimizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if R.id.btnHandle resolves and R.id.txtTitle does not, the break leaves id at
      // R.id.txtTitle and R.id.txtWarning is never looked up.
      id = R.id.btnHandle;
      CornersButton btnHandle = (CornersButton) ViewFinder.find(id, rootView);
      if (btnHandle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewFinder.find(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWarning;
      TextView txtWarning = (TextView) ViewFinder.find(id, rootView);
      if (txtWarning == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogBatteryOptimizationBinding((LinearLayout) rootView, btnHandle, txtTitle,
          txtWarning);
    }
    // Reached only through a break, with id set to the view that was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
