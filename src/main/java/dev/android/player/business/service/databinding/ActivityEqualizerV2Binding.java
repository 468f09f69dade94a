/*
 * Binds the equalizer screen layout: a RelativeLayout root holding two arc seek bars, a preset
 * view, a segmented control, a toolbar, a view stub and related panels. inflate creates the tree
 * from a fixed layout and passes its root to bind. bind checks sixteen child ids in a fixed order
 * and builds the binding from eleven of them plus the root. If any lookup fails, bind throws a
 * NullPointerException naming the missing view's resource, so a binding exists only when every
 * checked view was found.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.business.service.equalizer.EqualizerPresetView;
import dev.android.player.business.service.equalizer.SegmentedControlView;
import dev.android.player.widget.misc.ArcSeekBar;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ActivityEqualizerV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArcSeekBar leftSeekBar;

  @NonNull
  public final ArcSeekBar rightSeekBar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final EqualizerPresetView presetView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final SegmentedControlView segmentedControl;

  /**
   * After a ViewStub is inflated it replaces itself in the hierarchy, so from then on this
   * reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each view without checking it. Parameter names differ from field names: presetText is
   * stored as titleText, rightPanel as panel, view as dividerView and frameLayout as container.
   */
  public ActivityEqualizerV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ArcSeekBar arcSeekBarLeft, @NonNull ArcSeekBar arcSeekBarRight,
      @NonNull ImageView backgroundAlbumArt, @NonNull EqualizerPresetView equalizerPresetView,
      @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull TextView presetText,
      @NonNull ConstraintLayout rightPanel, @NonNull SegmentedControlView segmentedControl,
      @NonNull ViewStub stubView, @NonNull Toolbar toolbarV2) {
    this.rootView = rootView;
    this.leftSeekBar = arcSeekBarLeft;
    this.rightSeekBar = arcSeekBarRight;
    this.backgroundImage = backgroundAlbumArt;
    this.presetView = equalizerPresetView;
    this.dividerView = view;
    this.container = frameLayout;
    this.titleText = presetText;
    this.panel = rightPanel;
    this.segmentedControl = segmentedControl;
    this.stub = stubView;
    this.toolbar = toolbarV2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqualizerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqualizerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is attached below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqualizerV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id on the view that was
    // missing. For example, if the segmented control is absent, id is 2131362951 and every earlier
    // lookup has already succeeded.
    missingId: {
      id = 2131361798;
      ArcSeekBar arcSeekBarLeft = (ArcSeekBar) ViewFinder.findView(id, rootView);
      if (arcSeekBarLeft == null) {
        break missingId;
      }

      id = 2131361817;
      ArcSeekBar arcSeekBarRight = (ArcSeekBar) ViewFinder.findView(id, rootView);
      if (arcSeekBarRight == null) {
        break missingId;
      }

      id = 2131361970;
      ImageView backgroundAlbumArt = (ImageView) ViewFinder.findView(id, rootView);
      if (backgroundAlbumArt == null) {
        break missingId;
      }

      // The album art, title bar, left panel, segment title and segmented layout are only checked
      // for existence and are not passed to the constructor, yet bind fails if any of them is
      // absent.
      id = 2131361998;
      ShapeableImageView equalizerAlbumArt = (ShapeableImageView) ViewFinder.findView(id, rootView);
      if (equalizerAlbumArt == null) {
        break missingId;
      }

      id = 2131362020;
      LinearLayout equalizerTitlebar = (LinearLayout) ViewFinder.findView(id, rootView);
      if (equalizerTitlebar == null) {
        break missingId;
      }

      id = 2131362267;
      ConstraintLayout leftPanel = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131362279;
      EqualizerPresetView equalizerPresetView =
          (EqualizerPresetView) ViewFinder.findView(id, rootView);
      if (equalizerPresetView == null) {
        break missingId;
      }

      id = 2131362359;
      View view = ViewFinder.findView(id, rootView);
      if (view == null) {
        break missingId;
      }

      id = 2131362791;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362876;
      TextView presetText = (TextView) ViewFinder.findView(id, rootView);
      if (presetText == null) {
        break missingId;
      }

      id = 2131362877;
      ConstraintLayout rightPanel = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131362878;
      TextView segmentControlTitle = (TextView) ViewFinder.findView(id, rootView);
      if (segmentControlTitle == null) {
        break missingId;
      }

      id = 2131362951;
      SegmentedControlView segmentedControl =
          (SegmentedControlView) ViewFinder.findView(id, rootView);
      if (segmentedControl == null) {
        break missingId;
      }

      id = 2131363085;
      LinearLayout segmentedLayout = (LinearLayout) ViewFinder.findView(id, rootView);
      if (segmentedLayout == null) {
        break missingId;
      }

      id = 2131363129;
      ViewStub stubView = (ViewStub) ViewFinder.findView(id, rootView);
      if (stubView == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a missing toolbar is reported only when every earlier
      // view exists.
      id = 2131363146;
      Toolbar toolbarV2 = (Toolbar) ViewFinder.findView(id, rootView);
      if (toolbarV2 == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new ActivityEqualizerV2Binding((RelativeLayout) rootView, arcSeekBarLeft,
          arcSeekBarRight, backgroundAlbumArt, equalizerPresetView, view, frameLayout,
          presetText, rightPanel, segmentedControl, stubView, toolbarV2);
    }
    // Resolves the id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
