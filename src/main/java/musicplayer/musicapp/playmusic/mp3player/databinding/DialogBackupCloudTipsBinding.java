/*
 * Gives callers typed access to the views of the dialog_backup_cloud_tips layout, taken either by
 * inflating it or by binding a root that already exists. Both inflate overloads end in bind, which
 * looks ids up one at a time and stops at the first one it cannot find. When every id resolves,
 * bind builds the binding, whose fields are final and so fixed for its lifetime. Otherwise bind
 * throws a NullPointerException whose message carries the missing id's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogBackupCloudTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clickArea;

  /**
   * Assigned the view found under R.id.iconCloud.
   */
  @NonNull
  public final ImageView leftIcon;

  /**
   * Assigned the view found under R.id.iconVip.
   */
  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View line;

  /**
   * Holds the CornersButton found under R.id.txtHandle.
   */
  @NonNull
  public final CornersButton actionButton;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments are matched by position, and iconCloud and iconVip are both ImageView, so swapping
   * them at a call site compiles and quietly exchanges leftIcon and rightIcon.
   */
  public DialogBackupCloudTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickArea, @NonNull ImageView iconCloud, @NonNull ImageView iconVip,
      @NonNull View line, @NonNull CornersButton txtHandle, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.leftIcon = iconCloud;
    this.rightIcon = iconVip;
    this.line = line;
    this.actionButton = txtHandle;
    this.messageText = txtMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupCloudTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupCloudTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, parent must be
    // non-null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.dialog_backup_cloud_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupCloudTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null and breaks out, the code
      // after the block can name that view.
      id = R.id.clickArea;
      View clickArea = ViewFinder.find(id, rootView);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.iconCloud;
      // A view of a different class under this id fails the cast with ClassCastException before
      // the null check is reached.
      ImageView iconCloud = (ImageView) ViewFinder.find(id, rootView);
      if (iconCloud == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayoutCompat leftLayout = (LinearLayoutCompat) ViewFinder.find(id, rootView);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.iconVip;
      ImageView iconVip = (ImageView) ViewFinder.find(id, rootView);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewFinder.find(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtHandle;
      CornersButton txtHandle = (CornersButton) ViewFinder.find(id, rootView);
      if (txtHandle == null) {
        break missingId;
      }

      id = R.id.txtHint;
      TextView txtHint = (TextView) ViewFinder.find(id, rootView);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = (TextView) ViewFinder.find(id, rootView);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout.
      return new DialogBackupCloudTipsBinding((ConstraintLayout) rootView, clickArea, iconCloud,
          iconVip, line, txtHandle, txtMessage);
    }
    // For example, a layout lacking R.id.line leaves id equal to R.id.line here, so the message
    // names that id and the lookups after it never run.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
