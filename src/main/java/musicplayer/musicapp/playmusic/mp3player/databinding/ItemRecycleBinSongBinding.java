/*
 * Binds the views of the item_recycle_bin_song layout to typed final fields so callers reach each
 * child without repeating lookups. Callers either use an inflate overload, and both overloads end
 * in bind, or call bind on a view that is already inflated. bind resolves each child by id in a
 * fixed order and builds the binding only when every lookup succeeds. If a child is missing, bind
 * throws a NullPointerException whose message ends with that child's resource name. getRoot hands
 * back the ConstraintLayout root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemRecycleBinSongBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final View divider;

  /**
   * This is a ConstraintLayout Group, so a visibility change on it applies to every view it
   * references in the layout. seekGroup works the same way.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final Group seekGroup;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView artistView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order differs from the field order. bind passes its arguments in lookup order,
   * so a new child must be added both here and to the call at the end of bind.
   */
  public ItemRecycleBinSongBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView coverImage, @NonNull final View divider,
      @NonNull final TextView titleView, @NonNull final TextView artistView,
      @NonNull final Group actionGroup, @NonNull final Group seekGroup,
      @NonNull final ImageView iconView, @NonNull final ImageView moreIcon,
      @NonNull final TextView durationView, @NonNull final AppCompatSeekBar seekBar,
      @NonNull final TextView timeView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.divider = divider;
    this.actionGroup = actionGroup;
    this.seekGroup = seekGroup;
    this.iconView = iconView;
    this.moreIcon = moreIcon;
    this.artistView = artistView;
    this.durationView = durationView;
    this.seekBar = seekBar;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBinSongBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBinSongBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent type without adding the view. The add happens just below, and only on request.
    final View root = inflater.inflate(R.layout.item_recycle_bin_song, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBinSongBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing child can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this block to the throw below. The return inside is
    // reached only after all twelve checks pass.
    missingId: {
      id = R.id.cover_img;
      final ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.song_name;
      final TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.artist_view;
      final TextView artistView = (TextView) ViewFinder.findChildView(id, rootView);
      if (artistView == null) {
        break missingId;
      }

      id = R.id.action_group;
      final Group actionGroup = (Group) ViewFinder.findChildView(id, rootView);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.seek_group;
      final Group seekGroup = (Group) ViewFinder.findChildView(id, rootView);
      if (seekGroup == null) {
        break missingId;
      }

      id = R.id.icon_view;
      final ImageView iconView = (ImageView) ViewFinder.findChildView(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.more_icon;
      final ImageView moreIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (moreIcon == null) {
        break missingId;
      }

      // The constructor takes no parameter for this child, yet bind still requires it, so removing
      // it from the layout makes bind throw.
      id = R.id.shapeableImageView6;
      final ShapeableImageView shapeableImageView6 = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (shapeableImageView6 == null) {
        break missingId;
      }

      id = R.id.duration_view;
      final TextView durationView = (TextView) ViewFinder.findChildView(id, rootView);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      final AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findChildView(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time_view;
      final TextView timeView = (TextView) ViewFinder.findChildView(id, rootView);
      if (timeView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore surfaces as a ClassCastException, not as a missing-id error.
      return new ItemRecycleBinSongBinding((ConstraintLayout) rootView, coverImage, divider,
          titleView, artistView, actionGroup, seekGroup, iconView, moreIcon, durationView, seekBar,
          timeView);
    }
    // id still holds the last lookup attempted, so the message names the first missing child in
    // lookup order. For example, if only seek_bar is absent, the ten earlier checks pass and its
    // resource name, in package:type/entry form, follows the decoded prefix.
    final String missingId = StringDecoder.decode("", "")
    .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
