package app.valralix;

import app.click.NowPlayingTabView;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabHighlightListener implements TabLayout.d_2 {

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void a(TabLayout.f_2 tab) {
        View view;
        NowPlayingTabView nowPlayingTabView = null;
        if (tab != null) {
            view = tab.d;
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

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void c(TabLayout.f_2 tab) {
        View view;
        NowPlayingTabView nowPlayingTabView = null;
        if (tab != null) {
            view = tab.d;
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

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void b(TabLayout.f_2 tab) {
        View view;
        NowPlayingTabView nowPlayingTabView = null;
        if (tab != null) {
            view = tab.d;
        } else {
            view = null;
        }
        if (view instanceof NowPlayingTabView) {
            nowPlayingTabView = (NowPlayingTabView) view;
        }
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(false);
        }
    }
}
