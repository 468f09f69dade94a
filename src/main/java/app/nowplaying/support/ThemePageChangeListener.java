/*
 * Reacts to page selection in a theme pager. It records the raw position on the activity and maps
 * that position to a theme by taking it modulo the list size. It shows either the apply button or
 * the in-use marker, depending on whether the theme id equals the stored preference string. It
 * then loads the theme's cover, blurred, into the artwork view and posts a DeferredActionRunnable
 * for that theme to the pager.
 */
package app.nowplaying.support;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.dispatch9.DeferredActionRunnable;
import app.util.AppUtils;
import bitmaps.BlurBgTransformation;
import dev.android.player.framework.data.model.PlayerThemePicInfo;

import java.util.List;

import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity;
import musicplayer.playmusic.audioplayer.themes.ThemeManager;

public final class ThemePageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final NowPlayingThemeActivity activity;
  public final List<PlayerThemePicInfo> themes;
  public final ViewPager2 pager;

  public ThemePageChangeListener(
      NowPlayingThemeActivity activity,
      List<PlayerThemePicInfo> themes,
      ViewPager2 pager) {
    super();
    this.activity = activity;
    this.themes = themes;
    this.pager = pager;
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    Integer posInt = position;
    // Stores the raw position, not the wrapped index computed below.
    activity.selectedIndex = posInt;
    final List<PlayerThemePicInfo> themes = this.themes;
    // The modulo lets the position run past the list; for example, position 7 with 3 themes
    // selects index 1. An empty list throws ArithmeticException here, before the bounds checks.
    int index = position % themes.size();
    // A negative position leaves a negative remainder, which falls back to index 0.
    if (index > themes.size() - 1 || index < 0) {
      index = 0;
    }

    if (index > themes.size() - 1 || index < 0) {
      return;
    }
    PlayerThemePicInfo themeChoice = themes.get(index);
    boolean isThemeUsing = TextUtils.equals(themeChoice.getId(), AppUtils.getPreferenceString());
    if (isThemeUsing) {
      activity.getBinding().button.setVisibility(View.INVISIBLE);
      activity.getBinding().inUseView.setVisibility(View.VISIBLE);
    } else {
      activity.getBinding().button.setVisibility(View.VISIBLE);
      activity.getBinding().inUseView.setVisibility(View.GONE);
    }
    ThemeManager.loadSourceRequest(activity, themeChoice.getCover())
        .centerCrop()
        .transform(new BlurBgTransformation(5, 30, 0))
        .into(activity.getBinding().artwork);
    DeferredActionRunnable runnable = new DeferredActionRunnable(activity, themes, index);
    // Posting runs the runnable on the pager's message queue after this callback returns.
    pager.post(runnable);
  }
}
