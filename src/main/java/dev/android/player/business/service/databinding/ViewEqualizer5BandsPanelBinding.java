/*
 * Binds the five-band equalizer panel, a linear-layout root with five seekbar item views exposed
 * as final fields. The inflate methods inflate the layout and pass the root to bind, which finds
 * band_1 through band_5 in numeric order. It throws on the first missing band, so any returned
 * binding has every field non-null. Unlike the ten-band binding, fields and constructor parameters
 * run in numeric order.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import dev.android.player.business.service.R;
import dev.android.player.business.service.equalizer.EqualizerSeekbarItemView;

import views.ViewFinder;

public final class ViewEqualizer5BandsPanelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EqualizerSeekbarItemView equalizerSeekbar1;

  public final EqualizerSeekbarItemView equalizerSeekbar2;

  public final EqualizerSeekbarItemView equalizerSeekbar3;

  public final EqualizerSeekbarItemView equalizerSeekbar4;

  public final EqualizerSeekbarItemView equalizerSeekbar5;

  public ViewEqualizer5BandsPanelBinding(LinearLayout rootView,
      EqualizerSeekbarItemView band1, EqualizerSeekbarItemView band2,
      EqualizerSeekbarItemView band3, EqualizerSeekbarItemView band4,
      EqualizerSeekbarItemView band5) {
    this.rootView = rootView;
    this.equalizerSeekbar1 = band1;
    this.equalizerSeekbar2 = band2;
    this.equalizerSeekbar3 = band3;
    this.equalizerSeekbar4 = band4;
    this.equalizerSeekbar5 = band5;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewEqualizer5BandsPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewEqualizer5BandsPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching applies parent's layout params; the view is added to parent only
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_equalizer_5_bands_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEqualizer5BandsPanelBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before the search, so a break leaves id on the child that was not
      // found. With band_3 missing, the exception reports band_3, and bands 4 and 5 are never
      // looked up.
      id = R.id.band_1;
      EqualizerSeekbarItemView band1 = ViewFinder.findChildViewById(id, rootView);
      if (band1 == null) {
        break missingId;
      }

      id = R.id.band_2;
      EqualizerSeekbarItemView band2 = ViewFinder.findChildViewById(id, rootView);
      if (band2 == null) {
        break missingId;
      }

      id = R.id.band_3;
      EqualizerSeekbarItemView band3 = ViewFinder.findChildViewById(id, rootView);
      if (band3 == null) {
        break missingId;
      }

      id = R.id.band_4;
      EqualizerSeekbarItemView band4 = ViewFinder.findChildViewById(id, rootView);
      if (band4 == null) {
        break missingId;
      }

      id = R.id.band_5;
      EqualizerSeekbarItemView band5 = ViewFinder.findChildViewById(id, rootView);
      if (band5 == null) {
        break missingId;
      }

      return new ViewEqualizer5BandsPanelBinding((LinearLayout) rootView, band1, band2, band3, band4,
          band5);
    }
    // Turning the numeric id into its full resource name gives the exception a readable reference
    // to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
