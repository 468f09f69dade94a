/*
 * Binds the fragment_theme_select layout, whose root must be a CoordinatorLayout, and keeps eleven
 * of its child views. These include the app bar, header image, toolbar, scroll view, a
 * RecyclerView, a ViewPager2 and several text and image views. bind walks fifteen required ids in
 * a fixed order inside a labeled block and leaves it on the first null lookup, so the code after
 * the block can report that id's resource name in a NullPointerException. Several fields hold
 * views whose ids differ from the field names, so the final constructor call decides which view
 * each field holds.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.widget.expose.ObservableScrollView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import views.ViewFinder;

/**
 * Twelve final fields, all set once by the constructor; rootView is what getRoot returns.
 */
public final class FragmentThemeSelectBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The parameter order differs from the field order: root, app bar, header image, title text,
   * theme list, background image, scroll view, subtitle, description, toolbar, content layout,
   * pager. bind relies on this exact order when it passes the looked-up views.
   */
  public FragmentThemeSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView headerImage, @NonNull TextView titleText,
      @NonNull RecyclerView themeList, @NonNull ImageView backgroundImage,
      @NonNull ObservableScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.themeList = themeList;
    this.backgroundImage = backgroundImage;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The explicit checks stop at the first missing required view. For example, if appBar and
   * headerImage are found but introText is absent, id still holds R.id.introText when the block is
   * left, and that name goes into the exception message.
   */
  @NonNull
  public static FragmentThemeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(R.id.appBar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = (ImageView) ViewFinder.findChildViewById(R.id.headerImage, rootView);
      if (headerImage == null) {
        break missingId;
      }

      // Optional view, looked up without a null check
      ImageView albumArt = (ImageView) ViewFinder.findChildViewById(R.id.album_art, rootView);

      // The view under R.id.introText is cast to ImageView and must exist, but it is not stored.
      id = R.id.introText;
      ImageView introText = (ImageView) ViewFinder.findChildViewById(R.id.introText, rootView);
      if (introText == null) {
        break missingId;
      }

      // title_con and headView, like introText, are presence checks only; none of these three
      // views reaches the constructor.
      id = R.id.title_con;
      CollapsingToolbarLayout titleCon = (CollapsingToolbarLayout) ViewFinder.findChildViewById(R.id.title_con, rootView);
      if (titleCon == null) {
        break missingId;
      }

      id = R.id.headView;
      ConstraintLayout headView = (ConstraintLayout) ViewFinder.findChildViewById(R.id.headView, rootView);
      if (headView == null) {
        break missingId;
      }

      // In the constructor call below, htext becomes titleText, theme becomes themeList and
      // blurOne becomes backgroundImage.
      id = R.id.htext;
      TextView htext = (TextView) ViewFinder.findChildViewById(R.id.htext, rootView);
      if (htext == null) {
        break missingId;
      }

      id = R.id.theme;
      RecyclerView theme = (RecyclerView) ViewFinder.findChildViewById(R.id.theme, rootView);
      if (theme == null) {
        break missingId;
      }

      id = R.id.blurOne;
      ImageView blurOne = (ImageView) ViewFinder.findChildViewById(R.id.blurOne, rootView);
      if (blurOne == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ObservableScrollView scrollView = (ObservableScrollView) ViewFinder.findChildViewById(R.id.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // text_title_singer is stored as subtitleText and text_title as descriptionText.
      id = R.id.text_title_singer;
      TextView textTitleSinger = (TextView) ViewFinder.findChildViewById(R.id.text_title_singer, rootView);
      if (textTitleSinger == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewFinder.findChildViewById(R.id.text_title, rootView);
      if (textTitle == null) {
        break missingId;
      }

      // The Toolbar under R.id.toolbar is held in the local header and stored as the toolbar
      // field.
      id = R.id.toolbar;
      Toolbar header = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (header == null) {
        break missingId;
      }

      // top is kept as contentLayout; bgAlbumCover, checked next, is required but not stored.
      id = R.id.top;
      ConstraintLayout top = (ConstraintLayout) ViewFinder.findChildViewById(R.id.top, rootView);
      if (top == null) {
        break missingId;
      }

      id = R.id.bgAlbumCover;
      ConstraintLayout bgAlbumCover = (ConstraintLayout) ViewFinder.findChildViewById(R.id.bgAlbumCover, rootView);
      if (bgAlbumCover == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewPager, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all fifteen checks pass; any other root
      // type throws ClassCastException here.
      return new FragmentThemeSelectBinding((CoordinatorLayout) rootView, appBar, headerImage,
              htext, theme, blurOne, scrollView, textTitleSinger, textTitle, header, top,
              viewPager);
    }
    // getResourceName resolves the failing id against the root's resources, and the result is
    // appended to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static FragmentThemeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent supplies only layout parameters. Attaching is
   * done by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentThemeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
