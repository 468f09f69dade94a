/*
 * Typed view holder for R.layout.dialog_restore_choose_cloud that exposes only its LinearLayout
 * root. Both inflate overloads end in bind. bind checks three children by id in order and throws
 * NullPointerException naming the first one missing, so a binding is returned only for a tree that
 * contains all three.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.UnderlinedTextView;

import views.ViewFinder;

public final class DialogRestoreChooseCloudBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is stored; callers reach the other views through it.
   */
  public DialogRestoreChooseCloudBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreChooseCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreChooseCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used for layout params; attaching when attachToParent is
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_restore_choose_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreChooseCloudBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below names the child that was not found.
    int id;
    missingId: {
      // If this lookup returns null, the break skips the two later lookups, and the message names
      // this id.
      id = 2131362695;
      UnderlinedTextView authView = (UnderlinedTextView) ViewFinder.findChildView(2131362695, rootView);
      if (authView == null) {
        break missingId;
      }

      id = 2131362862;
      RecyclerView cloudList = (RecyclerView) ViewFinder.findChildView(2131362862, rootView);
      if (cloudList == null) {
        break missingId;
      }

      id = 2131363272;
      TextView titleText = (TextView) ViewFinder.findChildView(2131363272, rootView);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new DialogRestoreChooseCloudBinding((LinearLayout) rootView);
    }
    // getResourceName converts the id to its resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
