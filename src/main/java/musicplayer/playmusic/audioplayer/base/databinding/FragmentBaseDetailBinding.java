/*
 * A typed view binding for fragment_base_detail: a CoordinatorLayout root holding an app bar with
 * a collapsing toolbar, background and header images, two header texts, a toolbar with a title, a
 * rounded top view and an indexed fast-scroll list inside a container. inflate creates the tree
 * and passes its root to bind. bind looks up each of the twelve children by id through ViewFinder
 * and builds the binding only if all of them are found. The final fields are set once, so a
 * binding reflects the views present when bind ran.
 */
package musicplayer.playmusic.audioplayer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.playmusic.audioplayer.base.R;
import musicplayer.playmusic.audioplayer.base.view.RoundedRectView;

public final class FragmentBaseDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ShapeableImageView headerImage;

  @NonNull
  public final TextView headerPrimary;

  @NonNull
  public final TextView headerSecondary;

  @NonNull
  public final IndexFastScrollRecyclerView list;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RoundedRectView topRoundedRect;

  /**
   * Assigns without checks; only bind verifies that every view exists.
   */
  public FragmentBaseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView bgImage,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ShapeableImageView headerImage, @NonNull TextView headerPrimary,
      @NonNull TextView headerSecondary, @NonNull IndexFastScrollRecyclerView list,
      @NonNull FrameLayout listContainer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout topLayout,
      @NonNull RoundedRectView topRoundedRect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgImage = bgImage;
    this.collapsingToolbar = collapsingToolbar;
    this.headerImage = headerImage;
    this.headerPrimary = headerPrimary;
    this.headerSecondary = headerSecondary;
    this.list = list;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topLayout = topLayout;
    this.topRoundedRect = topRoundedRect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, which bind needs; the
    // optional attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_base_detail, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, with id still holding
    // the failed id. The success path returns from inside the block. Lookups run in a fixed order,
    // so the first missing id in that order is the one reported.
    missingId: {
      id = R.id.app_bar_layout;
      // A null result from ViewFinder.find counts as a missing view.
      AppBarLayout appBar = ViewFinder.find(R.id.app_bar_layout, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewFinder.find(R.id.bg_image, rootView);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.find(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_image;
      ShapeableImageView headerImage = ViewFinder.find(R.id.header_image, rootView);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_primary;
      TextView headerPrimary = ViewFinder.find(R.id.header_primary, rootView);
      if (headerPrimary == null) {
        break missingId;
      }

      id = R.id.header_secondary;
      TextView headerSecondary = ViewFinder.find(R.id.header_secondary, rootView);
      if (headerSecondary == null) {
        break missingId;
      }

      // The list field is bound to the recycler_view id, and listContainer to
      // recycler_view_container; field names and ids differ.
      id = R.id.recycler_view;
      IndexFastScrollRecyclerView list = ViewFinder.find(R.id.recycler_view, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      FrameLayout listContainer = ViewFinder.find(R.id.recycler_view_container, rootView);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.find(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id uses camel case, unlike the other ids here.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewFinder.find(R.id.toolbarTitle, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewFinder.find(R.id.top_layout, rootView);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_rounded_rect;
      RoundedRectView topRoundedRect = ViewFinder.find(R.id.top_rounded_rect, rootView);
      if (topRoundedRect == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here.
      return new FragmentBaseDetailBinding((CoordinatorLayout) rootView, appBar, bgImage,
          collapsingToolbar, headerImage, headerPrimary, headerSecondary, list, listContainer,
          toolbar, toolbarTitle, topLayout, topRoundedRect);
    }
    // getResourceName returns the "package:type/entry" form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
