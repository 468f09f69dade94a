/*
 * Binds a layout that has one text view under a frame-layout root, and gives typed access to both.
 * Callers either use an inflate method, which ends in bind, or pass a root they already have to
 * bind. Bind checks that the child exists and throws if it does not, so a returned binding always
 * has both fields set.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.business.service.R;

import views.ViewFinder;

public final class ItemEqualizerViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView textView;

  public ItemEqualizerViewBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemEqualizerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so parent's layout params apply, and
   * it is added by hand only when attachToParent is true. That case needs a non-null parent, while
   * the one-argument overload passes null and false.
   */
  public static ItemEqualizerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_equalizer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEqualizerViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new ItemEqualizerViewBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
