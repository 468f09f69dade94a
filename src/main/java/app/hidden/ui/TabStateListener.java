package app.hidden.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.click.NowPlayingTabView;

public final class TabStateListener implements TabLayout.d_2 {
    @Override
    public final void a(TabLayout.f_2 f_2Var) {
        View view;
        if (f_2Var != null) {
            view = f_2Var.d;
        } else {
            view = null;
        }
        NowPlayingTabView nowPlayingTabView = view instanceof NowPlayingTabView ? (NowPlayingTabView) view : null;
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(true);
        }
    }

    @Override
    public final void b(TabLayout.f_2 f_2Var) {
        View view;
        if (f_2Var != null) {
            view = f_2Var.d;
        } else {
            view = null;
        }
        NowPlayingTabView nowPlayingTabView = view instanceof NowPlayingTabView ? (NowPlayingTabView) view : null;
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(false);
        }
    }

    @Override
    public final void c(TabLayout.f_2 f_2Var) {
        View view;
        if (f_2Var != null) {
            view = f_2Var.d;
        } else {
            view = null;
        }
        NowPlayingTabView nowPlayingTabView = view instanceof NowPlayingTabView ? (NowPlayingTabView) view : null;
        if (nowPlayingTabView != null) {
            nowPlayingTabView.setTabSelected(true);
        }
    }
}
