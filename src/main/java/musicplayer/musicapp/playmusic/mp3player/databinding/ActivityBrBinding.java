package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import h2.a_2;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLocalRestoreView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLoginView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BROperationView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView;

import p2.J_2;

public final class ActivityBrBinding implements a_2 {
    public final LinearLayoutCompat rootView;
    public final BROperationView firstOperationView;
    public final LinearLayout contentLayout;
    public final BRLoginView loginView;
    public final LayoutBrNoNetworkBinding noNetworkBinding;
    public final BROperationView secondOperationView;
    public final BRLocalRestoreView localRestoreView;
    public final BRRunningView runningView;
    public final Toolbar toolbar;

    public ActivityBrBinding(
            LinearLayoutCompat rootView,
            BROperationView firstOperationView,
            LinearLayout contentLayout,
            BRLoginView loginView,
            LayoutBrNoNetworkBinding noNetworkBinding,
            BROperationView secondOperationView,
            BRLocalRestoreView localRestoreView,
            BRRunningView runningView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.firstOperationView = firstOperationView;
        this.contentLayout = contentLayout;
        this.loginView = loginView;
        this.noNetworkBinding = noNetworkBinding;
        this.secondOperationView = secondOperationView;
        this.localRestoreView = localRestoreView;
        this.runningView = runningView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityBrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBrBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_br, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBrBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.firstOperationView;
            BROperationView firstOperationView = (BROperationView) J_2.m(R.id.firstOperationView, rootView);
            if (null != firstOperationView) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) J_2.m(R.id.contentLayout, rootView);
                if (null != contentLayout) {
                    id = R.id.header_layout;
                    if (null != (LinearLayoutCompat) J_2.m(R.id.header_layout, rootView)) {
                        id = R.id.loginView;
                        BRLoginView loginView = (BRLoginView) J_2.m(R.id.loginView, rootView);
                        if (null != loginView) {
                            id = R.id.no_network_layout;
                            View no_network_layout = J_2.m(R.id.no_network_layout, rootView);
                            if (null != no_network_layout) {
                                LayoutBrNoNetworkBinding noNetworkBinding = LayoutBrNoNetworkBinding.bind(no_network_layout);
                                id = R.id.secondOperationView;
                                BROperationView secondOperationView = (BROperationView) J_2.m(R.id.secondOperationView, rootView);
                                if (null != secondOperationView) {
                                    id = R.id.local_restore_view;
                                    BRLocalRestoreView localRestoreView = (BRLocalRestoreView) J_2.m(R.id.local_restore_view, rootView);
                                    if (null != localRestoreView) {
                                        id = R.id.running_view;
                                        BRRunningView runningView = (BRRunningView) J_2.m(R.id.running_view, rootView);
                                        if (null != runningView) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) J_2.m(R.id.toolbar, rootView);
                                            if (null != toolbar) {
                                                id = R.id.utils_title;
                                                if (null != (AppCompatTextView) J_2.m(R.id.utils_title, rootView)) {
                                                    return new ActivityBrBinding(
                                                            (LinearLayoutCompat) rootView,
                                                            firstOperationView,
                                                            contentLayout,
                                                            loginView,
                                                            noNetworkBinding,
                                                            secondOperationView,
                                                            localRestoreView,
                                                            runningView,
                                                            toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
}
