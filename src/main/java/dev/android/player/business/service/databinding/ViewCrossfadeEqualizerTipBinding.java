/*
 * Binds the crossfade tip layout, whose root is a linear layout, and keeps only that root. Bind
 * still looks up the image view and the text view and throws if either is absent, so a layout
 * without them fails at bind time. Both inflate methods send their result through the same check.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.business.service.R;

import views.ViewFinder;

public final class ViewCrossfadeEqualizerTipBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewCrossfadeEqualizerTipBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewCrossfadeEqualizerTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCrossfadeEqualizerTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params; the view is attached next only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_crossfade_equalizer_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCrossfadeEqualizerTipBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewFinder.findChildViewById(id, rootView);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewFinder.findChildViewById(id, rootView);
      if (textview == null) {
        break missingId;
      }

      return new ViewCrossfadeEqualizerTipBinding((LinearLayout) rootView);
    }
    // Reached only after a break, when id holds the first absent child. The exception message ends
    // with that id's full resource name, so if both children are missing it names imageview, which
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
