/*
 * Binds an item layout with a divider and a text label inside a RelativeLayout root. inflate
 * builds the tree from a fixed layout and passes its root to bind. bind looks up the divider and
 * then the label and throws, naming the missing resource, if either is absent.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemEqualizerReverbBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  public ItemEqualizerReverbBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqualizerReverbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqualizerReverbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(2131558637, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqualizerReverbBinding bind(@NonNull View rootView) {
    int id;
    // The divider is checked first, so when both views are missing the message names the divider;
    // id holds whichever lookup broke out.
    missingId: {
      id = 2131362180;
      View divider = ViewFinder.findView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = 2131362724;
      TextView label = (TextView) ViewFinder.findView(id, rootView);
      if (label == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemEqualizerReverbBinding((RelativeLayout) rootView, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
