package app.nowplaying;

import app.click.NowPlayingTabView;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.d_2 {

    @Override
    public void a(TabLayout.f_2 tab) {
        View v = tab != null ? tab.d : null;
        NowPlayingTabView root = v instanceof NowPlayingTabView ? (NowPlayingTabView) v : null;
        if (root != null) {
            root.setTabSelected(true);
        }
    }
    @Override
    public void b(TabLayout.f_2 tab) {
        View v = tab != null ? tab.d : null;
        NowPlayingTabView root = v instanceof NowPlayingTabView ? (NowPlayingTabView) v : null;
        if (root != null) {
            root.setTabSelected(false);
        }
    }
    @Override
    public void c(TabLayout.f_2 tab) {
        View v = tab != null ? tab.d : null;
        NowPlayingTabView root = v instanceof NowPlayingTabView ? (NowPlayingTabView) v : null;
        if (root != null) {
            root.setTabSelected(true);
        }
    }
}
