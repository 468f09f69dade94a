/*
 * Binds a layout with a constraint-layout root that holds a shapeable image view and a switch, and
 * exposes all three. The inflate methods end in bind, which finds the icon first and then the
 * switch. It throws with the resource name of the first one missing, so a returned binding has no
 * null fields.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.business.service.R;

import views.ViewFinder;

public final class ViewSwitchActionProviderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView icon;

  public final Switch toggleSwitch;

  public ViewSwitchActionProviderBinding(ConstraintLayout rootView,
      ShapeableImageView icon, Switch toggleSwitch) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewSwitchActionProviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSwitchActionProviderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent's layout params apply, then attaches by hand only on
    // request; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_switch_action_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSwitchActionProviderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      Switch toggleSwitch = ViewFinder.findChildViewById(id, rootView);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // after both children are found.
      return new ViewSwitchActionProviderBinding((ConstraintLayout) rootView, icon, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
