/*
 * Keeps NowPlayingTabView custom tab views in step with TabLayout selection. Selected and
 * reselected tabs are marked selected, and unselected tabs are cleared. A null tab, a missing
 * custom view, or a custom view of another type is ignored.
 */
package app.nowplaying;

import app.click.NowPlayingTabView;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View v = tab != null ? tab.getCustomView() : null;
        NowPlayingTabView root = v instanceof NowPlayingTabView ? (NowPlayingTabView) v : null;
        if (root != null) {
            root.setTabSelected(true);
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View v = tab != null ? tab.getCustomView() : null;
        NowPlayingTabView root = v instanceof NowPlayingTabView ? (NowPlayingTabView) v : null;
        if (root != null) {
            root.setTabSelected(false);
        }
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection applies the selected state again, so setTabSelected(true) can run more than
        // once for the same tab.
        View v = tab != null ? tab.getCustomView() : null;
        NowPlayingTabView root = v instanceof NowPlayingTabView ? (NowPlayingTabView) v : null;
        if (root != null) {
            root.setTabSelected(true);
        }
    }
}
