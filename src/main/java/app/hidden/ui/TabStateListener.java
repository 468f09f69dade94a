/*
 * Mirrors TabLayout selection onto tabs whose custom view is a NowPlayingTabView. Selecting or
 * reselecting a tab marks its view selected, and unselecting a tab clears that mark. Tabs that are
 * null or that use any other custom view are ignored.
 */
package app.hidden.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.click.NowPlayingTabView;

public final class TabStateListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab f_2Var) {
        View view;
        if (f_2Var != null) {
            view = f_2Var.getCustomView();
        } else {
            view = null;
        }
        // The instanceof test also yields null when there is no custom view, so the single null
        // check below covers every case that is skipped.
        NowPlayingTabView nowPlayingTabView = view instanceof NowPlayingTabView ? (NowPlayingTabView) view : null;
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab f_2Var) {
        View view;
        if (f_2Var != null) {
            view = f_2Var.getCustomView();
        } else {
            view = null;
        }
        NowPlayingTabView nowPlayingTabView = view instanceof NowPlayingTabView ? (NowPlayingTabView) view : null;
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(false);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab f_2Var) {
        View view;
        if (f_2Var != null) {
            view = f_2Var.getCustomView();
        } else {
            view = null;
        }
        NowPlayingTabView nowPlayingTabView = view instanceof NowPlayingTabView ? (NowPlayingTabView) view : null;
        if (nowPlayingTabView != null) {
            // Reselection reapplies the selected state rather than toggling it.
            nowPlayingTabView.setTabSelected(true);
        }
    }
}
