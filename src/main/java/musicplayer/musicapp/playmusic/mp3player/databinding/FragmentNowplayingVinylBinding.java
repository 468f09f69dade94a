/*
 * Binds the vinyl now-playing layout to typed fields. inflate reads fragment_nowplaying_vinyl and
 * hands the root to bind. bind looks up eleven required children by id in a fixed order, then
 * either builds the binding or throws an exception naming the first id it could not find. The
 * constructor stores each view in a final field, and stores several of them again under a second
 * or third name, so every such name reaches the same object. The oval_info child is wrapped in its
 * own ViewPlayerOvalInfoBinding before construction, and getRoot returns the root ConstraintLayout
 * for the caller to place on screen.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.misc.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.TouchRelayView;

import views.ViewFinder;

public final class FragmentNowplayingVinylBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View control;

  @NonNull
  public final View controlPanel;

  @NonNull
  public final ShapeableImageView ivPlayingVinyl;
  /**
   * Set from ivPlayingVinyl in the constructor, so both names refer to one ShapeableImageView.
   */
  public final ShapeableImageView albumArt;

  @NonNull
  public final AppCompatImageView ivVinylIndicate;
  /**
   * Set from ivVinylIndicate, so code using either name changes the same image view.
   */
  public final AppCompatImageView actionImage;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost;
  /**
   * infoLayout and scrollHost both point at the single nestedScrollableHost view; none of the
   * three is a separate container.
   */
  public final NestedScrollableHost infoLayout;
  public final NestedScrollableHost scrollHost;

  /**
   * Holds a child binding built over the oval_info view rather than the raw view, so that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final ViewPlayerOvalInfoBinding ovalInfo;

  @NonNull
  public final ConstraintLayout panelView;

  @NonNull
  public final TextView tvRepeatSong;

  @NonNull
  public final TouchRelayView vinylView;
  /**
   * Set from vinylView, so touch handling configured through either name applies to one
   * TouchRelayView.
   */
  public final TouchRelayView touchRelay;

  @NonNull
  public final PlayerOperateViewNew vinylViewOperate;
  /**
   * Same object as vinylViewOperate.
   */
  public final PlayerOperateViewNew operateView;

  @NonNull
  public final ViewPager2 vinylViewpage;
  /**
   * Same ViewPager2 as vinylViewpage; an adapter set through one name shows through the other.
   */
  public final ViewPager2 pager;

  /**
   * Arguments arrive in the order bind finds them. Each alias is copied from the field assigned on
   * the line above it, so the alias assignment has to follow that field's assignment.
   */
  public FragmentNowplayingVinylBinding(@NonNull ConstraintLayout rootView, @NonNull View control,
      @NonNull View controlPanel, @NonNull ShapeableImageView ivPlayingVinyl,
      @NonNull AppCompatImageView ivVinylIndicate, @NonNull NestedScrollableHost nestedScrollableHost,
      @NonNull ViewPlayerOvalInfoBinding ovalInfo, @NonNull ConstraintLayout panelView,
      @NonNull TextView tvRepeatSong, @NonNull TouchRelayView vinylView,
      @NonNull PlayerOperateViewNew vinylViewOperate, @NonNull ViewPager2 vinylViewpage) {
    this.rootView = rootView;
    this.control = control;
    this.controlPanel = controlPanel;
    this.ivPlayingVinyl = ivPlayingVinyl;
    this.albumArt = this.ivPlayingVinyl;
    this.ivVinylIndicate = ivVinylIndicate;
    this.actionImage = this.ivVinylIndicate;
    this.nestedScrollableHost = nestedScrollableHost;
    this.infoLayout = this.nestedScrollableHost;
    this.scrollHost = this.nestedScrollableHost;
    this.ovalInfo = ovalInfo;
    this.panelView = panelView;
    this.tvRepeatSong = tvRepeatSong;
    this.vinylView = vinylView;
    this.touchRelay = this.vinylView;
    this.vinylViewOperate = vinylViewOperate;
    this.operateView = this.vinylViewOperate;
    this.vinylViewpage = vinylViewpage;
    this.pager = this.vinylViewpage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNowplayingVinylBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNowplayingVinylBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below. When a parent is given, it still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_nowplaying_vinyl, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the id checks run for inflated and for existing views
    // alike.
    return bind(root);
  }

  @NonNull
  public static FragmentNowplayingVinylBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // id is set before each lookup, so on leaving the block it holds the id that failed. If
      // control and control_panel are found but iv_playing_vinyl is not, id is
      // R.id.iv_playing_vinyl when the block exits.
      id = R.id.control;
      View control = ViewFinder.findChildViewById(id, rootView);
      if (control == null) {
        break missingId;
      }

      id = R.id.control_panel;
      View controlPanel = ViewFinder.findChildViewById(id, rootView);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.iv_playing_vinyl;
      // The cast requires the layout to declare this id as a ShapeableImageView; a view of another
      // type throws ClassCastException here, before the null check.
      ShapeableImageView ivPlayingVinyl = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPlayingVinyl == null) {
        break missingId;
      }

      id = R.id.iv_vinyl_indicate;
      AppCompatImageView ivVinylIndicate = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVinylIndicate == null) {
        break missingId;
      }

      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewFinder.findChildViewById(id, rootView);
      if (nestedScrollableHost == null) {
        break missingId;
      }

      id = R.id.oval_info;
      View ovalInfo = ViewFinder.findChildViewById(id, rootView);
      if (ovalInfo == null) {
        break missingId;
      }
      // Wrapped only after the null check passes, so the constructor receives a
      // ViewPlayerOvalInfoBinding instead of the plain view.
      ViewPlayerOvalInfoBinding binding_ovalInfo = ViewPlayerOvalInfoBinding.bind(ovalInfo);

      id = R.id.panelView;
      ConstraintLayout panelView = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.tv_repeat_song;
      TextView tvRepeatSong = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRepeatSong == null) {
        break missingId;
      }

      id = R.id.vinylView;
      TouchRelayView vinylView = (TouchRelayView) ViewFinder.findChildViewById(id, rootView);
      if (vinylView == null) {
        break missingId;
      }

      id = R.id.vinylView_operate;
      PlayerOperateViewNew vinylViewOperate = (PlayerOperateViewNew) ViewFinder.findChildViewById(id, rootView);
      if (vinylViewOperate == null) {
        break missingId;
      }

      id = R.id.vinyl_viewpage;
      ViewPager2 vinylViewpage = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (vinylViewpage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return a view; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new FragmentNowplayingVinylBinding((ConstraintLayout) rootView, control, controlPanel,
          ivPlayingVinyl, ivVinylIndicate, nestedScrollableHost, binding_ovalInfo, panelView,
          tvRepeatSong, vinylView, vinylViewOperate, vinylViewpage);
    }
    // Turns the numeric id left by the failed step into its resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the crash identifies which view the inflated
    // layout lacks.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
