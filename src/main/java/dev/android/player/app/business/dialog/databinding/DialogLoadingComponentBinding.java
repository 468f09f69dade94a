/*
 * Wraps the loading dialog layout: a LinearLayout root holding a message TextView and a
 * ProgressBar. bind resolves both children by id and returns a holder only when both exist,
 * otherwise throwing with the missing view's resource name. Both inflate overloads build the tree
 * and pass it through bind.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.app.business.dialog.R;

import views.ViewFinder;

public final class DialogLoadingComponentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView message;
    public final ProgressBar progress;

    public DialogLoadingComponentBinding(LinearLayout rootView,
            TextView message,
            ProgressBar progress) {
        this.rootView = rootView;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogLoadingComponentBinding bind(View rootView) {
        int id;
        // Each id is assigned before its lookup so that a break leaves id at the view that could
        // not be found.
        missingId: {
            id = 2131362679;
            TextView message = (TextView) ViewFinder.findChildViewById(2131362679, rootView);
            if (message == null) {
                break missingId;
            }

            id = 2131362829;
            // Example: if the message is present but 2131362829 yields null, the exception reports
            // that id's resource name.
            ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(2131362829, rootView);
            if (progress == null) {
                break missingId;
            }

            return new DialogLoadingComponentBinding((LinearLayout) rootView, message, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogLoadingComponentBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the view is created without parent layout params and never
        // attached.
        return inflate(inflater, null, false);
    }

    public static DialogLoadingComponentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
