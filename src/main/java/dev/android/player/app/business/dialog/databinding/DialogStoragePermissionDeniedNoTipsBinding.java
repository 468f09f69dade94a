/*
 * Binds the no-tips variant of the storage-permission-denied dialog, rooted in a ConstraintLayout.
 * bind requires ten child views, looked up in ascending id order with a cast to the expected
 * widget type, and builds the holder only when all are present; otherwise it throws naming the
 * first missing resource. The holder keeps five references, assigned by constructor argument
 * position. inflate produces the tree, optionally attaches it, and routes it through bind.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.app.business.dialog.R;
import dev.android.player.widget.text.CornersButton;

import views.ViewFinder;

public final class DialogStoragePermissionDeniedNoTipsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CornersButton confirmButton;
    public final ImageView imageView3;
    /**
     * Set from the TextView found under 2131363045 in bind.
     */
    public final TextView title;
    /**
     * Set from the FrameLayout found under 2131363129 in bind.
     */
    public final FrameLayout frameLayout;

    public DialogStoragePermissionDeniedNoTipsBinding(ConstraintLayout rootView,
            CornersButton confirmButton,
            ImageView imageView3,
            TextView title,
            FrameLayout frameLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.imageView3 = imageView3;
        this.title = title;
        this.frameLayout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogStoragePermissionDeniedNoTipsBinding bind(View rootView) {
        int id;
        // A break from any lookup lands after this block with id naming that lookup; only a full
        // pass reaches the return.
        missingId: {
            id = 2131362071;
            CornersButton confirmButton = (CornersButton) ViewFinder.findChildViewById(2131362071, rootView);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131362451;
            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131362451, rootView);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131362548;
            // Requires the view under this id to be a Switch; any other widget type throws
            // ClassCastException before the null check runs.
            Switch spiltView = (Switch) ViewFinder.findChildViewById(2131362548, rootView);
            if (spiltView == null) {
                break missingId;
            }

            id = 2131363041;
            TextView tipsIcon = (TextView) ViewFinder.findChildViewById(2131363041, rootView);
            if (tipsIcon == null) {
                break missingId;
            }

            id = 2131363043;
            TextView tipsTitle = (TextView) ViewFinder.findChildViewById(2131363043, rootView);
            if (tipsTitle == null) {
                break missingId;
            }

            id = 2131363045;
            TextView title = (TextView) ViewFinder.findChildViewById(2131363045, rootView);
            if (title == null) {
                break missingId;
            }

            id = 2131363047;
            TextView tv1 = (TextView) ViewFinder.findChildViewById(2131363047, rootView);
            if (tv1 == null) {
                break missingId;
            }

            id = 2131363071;
            TextView tv2 = (TextView) ViewFinder.findChildViewById(2131363071, rootView);
            if (tv2 == null) {
                break missingId;
            }

            id = 2131363129;
            // Cast to FrameLayout; this object becomes the frameLayout field.
            FrameLayout view2 = (FrameLayout) ViewFinder.findChildViewById(2131363129, rootView);
            if (view2 == null) {
                break missingId;
            }

            id = 2131363132;
            TextView viewTips = (TextView) ViewFinder.findChildViewById(2131363132, rootView);
            if (viewTips == null) {
                break missingId;
            }

            return new DialogStoragePermissionDeniedNoTipsBinding((ConstraintLayout) rootView, confirmButton,
                    imageView3, title, view2);
        }
        // Example: with all views present except 2131363071, id remains 2131363071 and its
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogStoragePermissionDeniedNoTipsBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the root is created without parent layout params and not
        // attached.
        return inflate(inflater, null, false);
    }

    public static DialogStoragePermissionDeniedNoTipsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_storage_permission_denied_no_tips, parent, false);
        // addView is called directly on parent, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
