/*
 * Binds the views of the dialog_notification_request layout, whose root is a ConstraintLayout.
 * Either inflate overload produces the view tree and delegates to bind. bind checks
 * btn_allow_run_bg, btn_do_know, txt_request_guide and title in turn. A missing view aborts with a
 * NullPointerException that names it; on success, only the two buttons are kept besides the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogNotificationRequestBinding implements ViewBinding {
  /**
   * Bound to the view with id btn_allow_run_bg.
   */
  public final CornersButton firstButton;

  /**
   * Root of the layout. bind requires the given view to be a ConstraintLayout, or the cast at
   * construction throws.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Bound to the view with id btn_do_know.
   */
  public final CornersButton secondButton;

  /**
   * Both buttons share a type and are filled by position, so their order decides which view lands
   * in which field.
   */
  public DialogNotificationRequestBinding(ConstraintLayout rootLayout, CornersButton firstButton,
      CornersButton secondButton) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogNotificationRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNotificationRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment follows explicitly and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notification_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNotificationRequestBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_allow_run_bg;
      CornersButton btnAllowRunBg = ViewFinder.findView(R.id.btn_allow_run_bg, rootView);
      if (btnAllowRunBg == null) {
        break missingId;
      }

      id = R.id.btn_do_know;
      CornersButton btnDoKnow = ViewFinder.findView(R.id.btn_do_know, rootView);
      if (btnDoKnow == null) {
        break missingId;
      }

      id = R.id.txt_request_guide;
      TextView txtGuide = ViewFinder.findView(R.id.txt_request_guide, rootView);
      if (txtGuide == null) {
        break missingId;
      }

      id = R.id.title;
      TextView txtTitle = ViewFinder.findView(R.id.title, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      // The two TextViews were only presence checks. The allow button is passed first and the
      // do-know button second, which fixes firstButton and secondButton.
      return new DialogNotificationRequestBinding((ConstraintLayout) rootView, btnAllowRunBg,
          btnDoKnow);
    }
    // If, say, btn_do_know is absent, id still equals R.id.btn_do_know, because each id is set
    // just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
