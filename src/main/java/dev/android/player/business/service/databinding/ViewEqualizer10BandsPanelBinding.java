/*
 * Binds the ten-band equalizer panel: a linear-layout root with ten seekbar item views and a
 * scrollable bands view, each exposed as a final field. Bind looks up the eleven children in a
 * fixed order and throws at the first one missing, naming it, so a returned binding has no null
 * fields. The bands are looked up and passed in the order band 1, band 10, then band 2 through
 * band 9, not in numeric order. The fields and constructor parameters follow that same order.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import dev.android.player.business.service.R;
import dev.android.player.business.service.equalizer.EqualizerScrollableBandsView;
import dev.android.player.business.service.equalizer.EqualizerSeekbarItemView;

import views.ViewFinder;

public final class ViewEqualizer10BandsPanelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EqualizerSeekbarItemView equalizerSeekbar1;

  /**
   * Declared right after band 1 to match the constructor order; it holds the view whose id is
   * band_10.
   */
  public final EqualizerSeekbarItemView equalizerSeekbar10;

  public final EqualizerSeekbarItemView equalizerSeekbar2;

  public final EqualizerSeekbarItemView equalizerSeekbar3;

  public final EqualizerSeekbarItemView equalizerSeekbar4;

  public final EqualizerSeekbarItemView equalizerSeekbar5;

  public final EqualizerSeekbarItemView equalizerSeekbar6;

  public final EqualizerSeekbarItemView equalizerSeekbar7;

  public final EqualizerSeekbarItemView equalizerSeekbar8;

  public final EqualizerSeekbarItemView equalizerSeekbar9;

  public final EqualizerScrollableBandsView bandsView;

  /**
   * Parameters come in band 1, 10, 2…9 order, so the second argument is stored in
   * equalizerSeekbar10 and the third in equalizerSeekbar2. A caller passing bands in numeric order
   * would put every band after the first in the wrong field.
   */
  public ViewEqualizer10BandsPanelBinding(LinearLayout rootView,
      EqualizerSeekbarItemView band1, EqualizerSeekbarItemView band10,
      EqualizerSeekbarItemView band2, EqualizerSeekbarItemView band3,
      EqualizerSeekbarItemView band4, EqualizerSeekbarItemView band5,
      EqualizerSeekbarItemView band6, EqualizerSeekbarItemView band7,
      EqualizerSeekbarItemView band8, EqualizerSeekbarItemView band9,
      EqualizerScrollableBandsView bandsView) {
    this.rootView = rootView;
    this.equalizerSeekbar1 = band1;
    this.equalizerSeekbar10 = band10;
    this.equalizerSeekbar2 = band2;
    this.equalizerSeekbar3 = band3;
    this.equalizerSeekbar4 = band4;
    this.equalizerSeekbar5 = band5;
    this.equalizerSeekbar6 = band6;
    this.equalizerSeekbar7 = band7;
    this.equalizerSeekbar8 = band8;
    this.equalizerSeekbar9 = band9;
    this.bandsView = bandsView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewEqualizer10BandsPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewEqualizer10BandsPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent's layout params are used, then adds the view by hand
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_equalizer_10_bands_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEqualizer10BandsPanelBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.band_1;
      EqualizerSeekbarItemView band1 = ViewFinder.findChildViewById(id, rootView);
      if (band1 == null) {
        break missingId;
      }

      // Band 10 is checked second, so if both band_10 and band_5 were absent the exception would
      // name band_10, because the first failed check ends the block.
      id = R.id.band_10;
      EqualizerSeekbarItemView band10 = ViewFinder.findChildViewById(id, rootView);
      if (band10 == null) {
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

      id = R.id.band_6;
      EqualizerSeekbarItemView band6 = ViewFinder.findChildViewById(id, rootView);
      if (band6 == null) {
        break missingId;
      }

      id = R.id.band_7;
      EqualizerSeekbarItemView band7 = ViewFinder.findChildViewById(id, rootView);
      if (band7 == null) {
        break missingId;
      }

      id = R.id.band_8;
      EqualizerSeekbarItemView band8 = ViewFinder.findChildViewById(id, rootView);
      if (band8 == null) {
        break missingId;
      }

      id = R.id.band_9;
      EqualizerSeekbarItemView band9 = ViewFinder.findChildViewById(id, rootView);
      if (band9 == null) {
        break missingId;
      }

      id = R.id.bands_view;
      EqualizerScrollableBandsView bandsView = ViewFinder.findChildViewById(id, rootView);
      if (bandsView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException. The band
      // views go in the same 1, 10, 2…9 order the constructor expects.
      return new ViewEqualizer10BandsPanelBinding((LinearLayout) rootView, band1, band10, band2,
          band3, band4, band5, band6, band7, band8, band9, bandsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
