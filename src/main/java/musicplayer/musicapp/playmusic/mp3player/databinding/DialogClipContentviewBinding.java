/*
 * Binds the two buttons and the editable name field of the dialog_clip_contentview layout to final
 * fields on a LinearLayout root. inflate creates that root and passes it to bind. bind resolves
 * four ids in order and builds the binding only when all of them are found. It throws a
 * NullPointerException with the first missing id's resource name otherwise.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogClipContentviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CornersButton btnCancel;

  @NonNull
  public final CornersButton btnConfirm;

  /**
   * An AppCompatEditText found under R.id.tvName, so callers can both read and change its text.
   */
  @NonNull
  public final AppCompatEditText tvName;

  /**
   * btnCancel and btnConfirm share a type, so passing them in the wrong order compiles and swaps
   * the two fields.
   */
  public DialogClipContentviewBinding(@NonNull LinearLayout rootView,
      @NonNull CornersButton btnCancel, @NonNull CornersButton btnConfirm,
      @NonNull AppCompatEditText tvName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClipContentviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipContentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching waits for addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clip_contentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClipContentviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If R.id.btnCancel resolves and R.id.btnConfirm does not, id is R.id.btnConfirm when the
      // block is left, and R.id.tvName is never looked up.
      id = R.id.btnCancel;
      CornersButton btnCancel = (CornersButton) ViewFinder.find(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CornersButton btnConfirm = (CornersButton) ViewFinder.find(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatEditText tvName = (AppCompatEditText) ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // bind also requires R.id.tvMessage to resolve before it builds the binding.
      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewFinder.find(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogClipContentviewBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvName);
    }
    // Only a break reaches here, with id set to the view that was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
