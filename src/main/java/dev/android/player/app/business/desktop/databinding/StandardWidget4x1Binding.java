/*
 * View binding for a layout with a RelativeLayout root. bind runs eight presence checks, seven
 * ImageViews followed by one TextView, and only then wraps the view. inflate builds the layout and
 * can attach it to a parent. getRoot returns the wrapped view. Only the root is held after
 * binding.
 */
package dev.android.player.app.business.desktop.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class StandardWidget4x1Binding implements ViewBinding {
    public final RelativeLayout root;

    public StandardWidget4x1Binding(RelativeLayout relativeLayout) {
        this.root = relativeLayout;
    }

    /**
     * Unlike the other layouts, the first check here is for an ImageView, 2131362441, not the
     * TextView 2131362207.
     */
    public static StandardWidget4x1Binding bind(View view) {
        int i = 2131362441;
        if (((ImageView) ViewFinder.findChildViewById(2131362441, view)) != null) {
            // Each step moves i to the next id before looking it up. If 2131362441 and 2131362442
            // exist but 2131362443 does not, i is 2131362443 when the NullPointerException is
            // built.
            i = 2131362442;
            if (((ImageView) ViewFinder.findChildViewById(2131362442, view)) != null) {
                i = 2131362443;
                if (((ImageView) ViewFinder.findChildViewById(2131362443, view)) != null) {
                    i = 2131362444;
                    if (((ImageView) ViewFinder.findChildViewById(2131362444, view)) != null) {
                        i = 2131362445;
                        if (((ImageView) ViewFinder.findChildViewById(2131362445, view)) != null) {
                            i = 2131362439;
                            if (((ImageView) ViewFinder.findChildViewById(2131362439, view)) != null) {
                                i = 2131362440;
                                if (((ImageView) ViewFinder.findChildViewById(2131362440, view)) != null) {
                                    i = 2131363132;
                                    if (((TextView) ViewFinder.findChildViewById(2131363132, view)) != null) {
                                        // A root that is not a RelativeLayout fails here with
                                        // ClassCastException.
                                        return new StandardWidget4x1Binding((RelativeLayout) view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in these
        // resources.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("cbn0XzCtCRxtQXUVO4sffa3QZRWfyIZUYg68bclPaB4Lf38KP6PkyebJ+tJi2/m7mzECoEfD+rS1UavWgIkBOG4IMVQr5VM49pXaLfKwCRIuLrI5PDsDupZgpQao2tlp", "668b6dcc95806fb26c1942849fb00093f406a9720241639d839c79a1566b6be8").concat(resourceName));
    }

    public static StandardWidget4x1Binding inflate(LayoutInflater layoutInflater) {
        // With no parent, the view gets no parent layout params and is never attached.
        return inflate(layoutInflater, null, false);
    }

    public static StandardWidget4x1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, LayoutInflater returns the inflated layout and not the parent,
        // so bind always receives the layout's own root.
        View inflate = layoutInflater.inflate(2131558792, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public final View getRoot() {
        return this.root;
    }
}
