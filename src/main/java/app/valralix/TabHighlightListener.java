/*
 * Keeps a NowPlayingTabView custom tab view's selected flag in step with the TabLayout. Selecting
 * or reselecting a tab marks its view selected, and unselecting clears it. Tabs that are null,
 * have no custom view or hold another view type are ignored, so plain tabs can share the layout.
 */
package app.valralix;

import app.click.NowPlayingTabView;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabHighlightListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View view;
        NowPlayingTabView nowPlayingTabView = null;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        if (view instanceof NowPlayingTabView) {
            nowPlayingTabView = (NowPlayingTabView) view;
        }
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(true);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        View view;
        NowPlayingTabView nowPlayingTabView = null;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        if (view instanceof NowPlayingTabView) {
            nowPlayingTabView = (NowPlayingTabView) view;
        }
        if (nowPlayingTabView != null) {
            // Reselection sets true again instead of toggling, so tapping the current tab twice
            // never clears its highlight.
            nowPlayingTabView.setTabSelected(true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view;
        NowPlayingTabView nowPlayingTabView = null;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        if (view instanceof NowPlayingTabView) {
            nowPlayingTabView = (NowPlayingTabView) view;
        }
        if (nowPlayingTabView != null) {
            // Only the tab losing selection is cleared here; the newly selected tab is set by
            // onTabSelected.
            nowPlayingTabView.setTabSelected(false);
        }
    }
}
