/*
 * Binds R.layout.activity_br to typed fields with the same flow: inflate creates the view tree and
 * optionally attaches it, then bind resolves each child id in a fixed order. The view found at
 * no_network_layout is not stored directly; it is wrapped in its own LayoutBrNoNetworkBinding by
 * calling that class's bind. The header_layout and utils_title ids must be present, but no field
 * keeps them. At the first id that resolves to null, bind throws a NullPointerException naming
 * that resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLocalRestoreView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLoginView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BROperationView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView;

import views.ViewFinder;

public final class ActivityBrBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element must be a LinearLayoutCompat
     * or building the binding throws ClassCastException.
     */
    public final LinearLayoutCompat rootView;
    /**
     * This field and secondOperationView share the class BROperationView and are told apart only
     * by their ids.
     */
    public final BROperationView firstOperationView;
    public final LinearLayout contentLayout;
    public final BRLoginView loginView;
    /**
     * Nested binding for the no-network section, created inside bind from the view at
     * no_network_layout.
     */
    public final LayoutBrNoNetworkBinding noNetworkBinding;
    public final BROperationView secondOperationView;
    public final BRLocalRestoreView localRestoreView;
    public final BRRunningView runningView;
    public final Toolbar toolbar;
    /**
     * Kept as a plain View, so a view of any class at loading_view is accepted.
     */
    public final View loadingView;

    /**
     * Stores the arguments without checks. Non-null children are guaranteed only when the binding
     * comes from bind.
     */
    public ActivityBrBinding(
            LinearLayoutCompat rootView,
            BROperationView firstOperationView,
            LinearLayout contentLayout,
            BRLoginView loginView,
            LayoutBrNoNetworkBinding noNetworkBinding,
            BROperationView secondOperationView,
            BRLocalRestoreView localRestoreView,
            BRRunningView runningView,
            Toolbar toolbar,
            View loadingView) {
        this.rootView = rootView;
        this.firstOperationView = firstOperationView;
        this.contentLayout = contentLayout;
        this.loginView = loginView;
        this.noNetworkBinding = noNetworkBinding;
        this.secondOperationView = secondOperationView;
        this.localRestoreView = localRestoreView;
        this.runningView = runningView;
        this.toolbar = toolbar;
        this.loadingView = loadingView;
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
        // Inflates with attachToParent false so that bind receives the layout's own root and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_br, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBrBinding bind(View rootView) {
        // id tracks the lookup about to run, so the exception after the block names the first
        // child that was not found.
        int id;
        missingId:
        {
            id = R.id.firstOperationView;
            BROperationView firstOperationView = (BROperationView) ViewFinder.findChildViewById(R.id.firstOperationView, rootView);
            if (null != firstOperationView) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.contentLayout, rootView);
                if (null != contentLayout) {
                    id = R.id.header_layout;
                    // header_layout is checked for presence only.
                    if (null != (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.header_layout, rootView)) {
                        id = R.id.loginView;
                        BRLoginView loginView = (BRLoginView) ViewFinder.findChildViewById(R.id.loginView, rootView);
                        if (null != loginView) {
                            id = R.id.no_network_layout;
                            // Found as a plain View so the nested binding can take it. An
                            // exception from LayoutBrNoNetworkBinding.bind is not caught here and
                            // propagates before the remaining lookups run.
                            View no_network_layout = ViewFinder.findChildViewById(R.id.no_network_layout, rootView);
                            if (null != no_network_layout) {
                                LayoutBrNoNetworkBinding noNetworkBinding = LayoutBrNoNetworkBinding.bind(no_network_layout);
                                id = R.id.secondOperationView;
                                BROperationView secondOperationView = (BROperationView) ViewFinder.findChildViewById(R.id.secondOperationView, rootView);
                                if (null != secondOperationView) {
                                    id = R.id.local_restore_view;
                                    BRLocalRestoreView localRestoreView = (BRLocalRestoreView) ViewFinder.findChildViewById(R.id.local_restore_view, rootView);
                                    if (null != localRestoreView) {
                                        id = R.id.running_view;
                                        BRRunningView runningView = (BRRunningView) ViewFinder.findChildViewById(R.id.running_view, rootView);
                                        if (null != runningView) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
                                            if (null != toolbar) {
                                                id = R.id.utils_title;
                                                // utils_title must exist for bind to succeed, though
                                                // no field keeps it.
                                                if (null != (AppCompatTextView) ViewFinder.findChildViewById(R.id.utils_title, rootView)) {
                                                    id = R.id.loading_view;
                                                    View loadingView = ViewFinder.findChildViewById(R.id.loading_view, rootView);
                                                    if (null != loadingView) {
                                                    // Reached only after all ten lookups have succeeded;
                                                    // the arguments follow the constructor's order.
                                                    return new ActivityBrBinding(
                                                            (LinearLayoutCompat) rootView,
                                                            firstOperationView,
                                                            contentLayout,
                                                            loginView,
                                                            noNetworkBinding,
                                                            secondOperationView,
                                                            localRestoreView,
                                                            runningView,
                                                            toolbar,
                                                            loadingView);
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
        }
        // Converts the failing id to its full package:type/entry resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The thrown message is a prefix from StringDecoder.decode followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
}
