/*
 * Holds typed references into the big-icon dialog layout: a ConstraintLayout root, a FrameLayout
 * container and an ImageView icon. inflate creates the tree without attaching it, optionally adds
 * it to the parent, and delegates to bind. bind looks the views up in a fixed order and either
 * returns a complete holder or throws naming the first absent view.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.app.business.dialog.R;

import views.ViewFinder;

public final class DialogBaseTopBigIconContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout container;
    public final ImageView icon;

    public DialogBaseTopBigIconContainerBinding(ConstraintLayout rootView,
            FrameLayout container,
            ImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogBaseTopBigIconContainerBinding bind(View rootView) {
        int id;

        // Each lookup first records its id, so breaking out of this block leaves id set to the
        // view that was missing; a successful pass returns from inside the block and never reaches
        // the throw.
        missingId: {
            id = 2131361998;
            ImageView cornersImage = (ImageView) ViewFinder.findChildViewById(2131361998, rootView);
            if (cornersImage == null) {
                break missingId;
            }

            id = 2131362160;
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(2131362160, rootView);
            if (container == null) {
                break missingId;
            }

            id = 2131362418;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362418, rootView);
            if (icon == null) {
                break missingId;
            }

            return new DialogBaseTopBigIconContainerBinding((ConstraintLayout) rootView, container, icon);
        }
        // Example: if the lookup for 2131362160 returns null, id is still 2131362160 and its
        // resource entry name is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogBaseTopBigIconContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBaseTopBigIconContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_base_top_big_icon_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
