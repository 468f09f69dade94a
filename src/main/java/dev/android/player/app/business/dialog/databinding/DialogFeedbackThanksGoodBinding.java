/*
 * Binds the thank-you feedback dialog layout, exposing only its LinearLayout root. bind still
 * verifies that two children exist by id before it builds the holder, throwing with the resource
 * name of the first absent one; inflate inflates detached, optionally attaches, and then calls
 * bind.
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

public final class DialogFeedbackThanksGoodBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DialogFeedbackThanksGoodBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogFeedbackThanksGoodBinding bind(View rootView) {
        int id;
        // Both checks must pass; the first null breaks out with id left at that lookup, e.g.
        // 2131363272 if only the second child is absent.
        missingId: {
            id = 2131362052;
            CornersButton positiveButton = (CornersButton) ViewFinder.findChildViewById(2131362052, rootView);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131363272;
            TextView title = (TextView) ViewFinder.findChildViewById(2131363272, rootView);
            if (title == null) {
                break missingId;
            }

            // Only the root is cast and stored, and it must be a LinearLayout.
            return new DialogFeedbackThanksGoodBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogFeedbackThanksGoodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFeedbackThanksGoodBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the returned view is the inflated root itself,
        // whatever attachToParent is.
        View root = inflater.inflate(R.layout.dialog_feedback_thanks_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
