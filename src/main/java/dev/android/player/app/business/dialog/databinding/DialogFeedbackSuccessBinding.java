/*
 * Binds the feedback-success dialog layout to a LinearLayout root, a CornersButton and a message
 * TextView. bind demands three children by id, in ascending order, before constructing the holder,
 * and throws naming the first absent one. inflate creates the views detached, attaches them when
 * asked, and funnels the result through bind.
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

public final class DialogFeedbackSuccessBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CornersButton positiveButton;
    public final TextView message;

    public DialogFeedbackSuccessBinding(LinearLayout rootView,
            CornersButton positiveButton,
            TextView message) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.message = message;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogFeedbackSuccessBinding bind(View rootView) {
        int id;

        // The labeled block acts as a single exit: any null breaks to the error path with id still
        // holding the failing lookup.
        missingId: {
            id = 2131362052;
            CornersButton positiveButton = (CornersButton) ViewFinder.findChildViewById(2131362052, rootView);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131363254;
            TextView message = (TextView) ViewFinder.findChildViewById(2131363254, rootView);
            if (message == null) {
                break missingId;
            }

            id = 2131363272;
            // This third child must be present as well; if it is missing, id 2131363272 is the one
            // reported.
            TextView title = (TextView) ViewFinder.findChildViewById(2131363272, rootView);
            if (title == null) {
                break missingId;
            }

            // The root cast requires the inflated top-level view to be a LinearLayout.
            return new DialogFeedbackSuccessBinding((LinearLayout) rootView, positiveButton, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogFeedbackSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFeedbackSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.dialog_feedback_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
