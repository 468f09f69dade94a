/*
 * Provides typed views for the set-ringtone dialog: two CornersButton actions and two TextViews
 * under a LinearLayout root. bind walks four child ids in ascending order and constructs the
 * holder only after all are found; the first missing one triggers a NullPointerException carrying
 * its resource name. The inflate overloads create the tree, optionally attach it to a parent, and
 * pass it to bind.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.app.business.dialog.R;
import dev.android.player.widget.text.CornersButton;

import views.ViewFinder;

public final class DialogSetRingtoneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CornersButton positiveButton;
    public final CornersButton negativeButton;
    public final TextView title;
    public final TextView message;

    public DialogSetRingtoneBinding(LinearLayout rootView,
            CornersButton positiveButton,
            CornersButton negativeButton,
            TextView title,
            TextView message) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.title = title;
        this.message = message;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogSetRingtoneBinding bind(View rootView) {
        int id;

        // Any null lookup breaks here with id naming it, e.g. 2131362082 if the negative button is
        // absent; the remaining ids are then not searched.
        missingId: {
            id = 2131362049;
            CornersButton positiveButton = (CornersButton) ViewFinder.findChildViewById(2131362049, rootView);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131362082;
            CornersButton negativeButton = (CornersButton) ViewFinder.findChildViewById(2131362082, rootView);
            if (negativeButton == null) {
                break missingId;
            }

            id = 2131362679;
            // Each cast assumes the layout declares that id with the matching widget type; a
            // mismatch fails with ClassCastException before any null check.
            TextView title = (TextView) ViewFinder.findChildViewById(2131362679, rootView);
            if (title == null) {
                break missingId;
            }

            id = 2131363132;
            TextView message = (TextView) ViewFinder.findChildViewById(2131363132, rootView);
            if (message == null) {
                break missingId;
            }

            return new DialogSetRingtoneBinding((LinearLayout) rootView, positiveButton, negativeButton, title,
                    message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSetRingtoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSetRingtoneBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only provides layout params, and
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_set_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
