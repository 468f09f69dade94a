/*
 * Wraps the bottom translucent dialog layout, whose root FrameLayout also serves as the content
 * container. inflate builds the tree detached, optionally attaches it to the parent, then passes
 * it to bind, which builds this holder.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import dev.android.player.app.business.dialog.R;

public final class DialogBaseBottomTranslucentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;

    public DialogBaseBottomTranslucentBinding(FrameLayout rootView,
            FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogBaseBottomTranslucentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }

        // No child lookup happens: the root itself is the container, so rootView and container
        // reference the same view, and a root that is not a FrameLayout fails here with
        // ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        return new DialogBaseBottomTranslucentBinding((FrameLayout) rootView,
                container);
    }

    public static DialogBaseBottomTranslucentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBaseBottomTranslucentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and an attachToParent of true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_base_bottom_translucent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
