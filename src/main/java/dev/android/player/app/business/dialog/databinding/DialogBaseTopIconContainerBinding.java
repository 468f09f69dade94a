/*
 * Gives typed access to the top-icon dialog layout: a root ConstraintLayout, an icon, a content
 * container, a shaped image, a plain View and a LinearLayout. bind resolves five child ids one
 * after another and builds the holder only when every one is found; otherwise it throws with the
 * resource name of the first gap. The inflate overloads produce the view tree and route it through
 * bind, so both entry points enforce the same checks.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.app.business.dialog.R;

import views.ViewFinder;

public final class DialogBaseTopIconContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final FrameLayout container;
    public final ShapeableImageView image;
    public final View view2;
    public final LinearLayout content;

    public DialogBaseTopIconContainerBinding(ConstraintLayout rootView, ImageView icon,
            FrameLayout container, ShapeableImageView image, View view2,
            LinearLayout content) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.image = image;
        this.view2 = view2;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogBaseTopIconContainerBinding bind(View rootView) {
        int id;
        // Lookups run in ascending id order and stop at the first null, so later views are never
        // searched once one is absent.
        missingId: {
            id = 2131362137;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362137, rootView);
            if (icon == null) {
                break missingId;
            }

            id = 2131362160;
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(2131362160, rootView);
            if (container == null) {
                break missingId;
            }

            id = 2131362418;
            // The cast requires the view under this id to be a ShapeableImageView, not just any
            // ImageView; another type throws ClassCastException.
            ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(2131362418, rootView);
            if (image == null) {
                break missingId;
            }

            id = 2131362815;
            // Kept as a plain View, so no cast can fail for this one and only its presence is
            // checked.
            View view2 = ViewFinder.findChildViewById(2131362815, rootView);
            if (view2 == null) {
                break missingId;
            }

            id = 2131362839;
            LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(2131362839, rootView);
            if (content == null) {
                break missingId;
            }

            return new DialogBaseTopIconContainerBinding((ConstraintLayout) rootView, icon, container, image, view2,
                    content);
        }
        // Reached only via break, where id names the failed lookup, e.g. 2131362815 when the plain
        // View is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogBaseTopIconContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBaseTopIconContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_base_top_icon_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
