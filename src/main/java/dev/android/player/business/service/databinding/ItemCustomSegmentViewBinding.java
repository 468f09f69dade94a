/*
 * Binds a segment item layout made of an icon and a text label inside a ConstraintLayout root.
 * inflate creates the tree and passes the root to bind. bind finds the icon and then the label by
 * id and throws if either is absent, naming the first one missing.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemCustomSegmentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ItemCustomSegmentViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSegmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout params but added only when
    // attachToParent is true, so the parent must then be non-null.
    View root = inflater.inflate(2131558635, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSegmentViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failing lookup. An icon that is present with no label gives id
    // 2131362724, and the message then names the label's resource.
    missingId: {
      id = 2131361992;
      ImageView icon = (ImageView) ViewFinder.findView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131362724;
      TextView label = (TextView) ViewFinder.findView(id, rootView);
      if (label == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemCustomSegmentViewBinding((ConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
