/*
 * Turns an inflated lyrics-edit layout into a holder with direct references to its edit text,
 * container and toolbar. inflate builds the view tree, attaches it to the parent only if asked,
 * then hands the root to bind. bind finds each child under the root and builds the binding only
 * after all three are found. A root passed straight to bind follows the same checks. Any failure
 * surfaces as an exception, so callers never receive a half-filled binding from bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivityLyricsEditBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText editText;

  public final LinearLayoutCompat container;

  public final Toolbar toolbar;

  public ActivityLyricsEditBinding(ConstraintLayout rootView,
      AppCompatEditText editText, LinearLayoutCompat container,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.editText = editText;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityLyricsEditBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never
    // attached; the caller places it.
    return inflate(inflater, null, false);
  }

  public static ActivityLyricsEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: the parent only supplies layout params, and attaching
    // happens through the explicit addView below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_lyrics_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLyricsEditBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child exists.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.editText;
      AppCompatEditText editText = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.lyricsContainer;
      // The field is named container but is filled from the R.id.lyricsContainer view.
      LinearLayoutCompat container = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLyricsEditBinding(root, editText, container,
          toolbar);
    }
    // id still holds the lookup that failed. For example, a missing toolbar leaves id =
    // R.id.toolbar, and the resolved name, ending in id/toolbar, is appended to the decoded prefix
    // as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
