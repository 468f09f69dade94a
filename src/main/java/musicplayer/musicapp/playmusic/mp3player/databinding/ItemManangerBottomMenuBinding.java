/*
 * Wraps an inflated layout whose root is a LinearLayout, after checking that an ImageView and a
 * MarqueeCompatTextView with fixed ids exist under it. The inflate overloads build the view tree
 * and pass it to bind, which runs the checks and then either builds the binding or throws. Only
 * the root is kept as a field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.android.player.widget.text.MarqueeCompatTextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemManangerBottomMenuBinding implements ViewBinding {
    public final LinearLayout rootView;
    public ItemManangerBottomMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemManangerBottomMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * The view is always inflated unattached and then added by hand when attachToParent is true,
     * so parent must be non-null in that case.
     */
    public static ItemManangerBottomMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558662, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemManangerBottomMenuBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so when a lookup returns null the code after the block
            // reports the exact id that was missing.
            id = 2131362418;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362418, rootView);
            if (icon != null) {
                id = 2131363132;
                MarqueeCompatTextView titleTv = (MarqueeCompatTextView) ViewFinder.findChildViewById(2131363132, rootView);
                if (titleTv != null) {
                    // Both child views are checked only for presence and are not stored; the cast
                    // throws ClassCastException if the root is not a LinearLayout.
                    return new ItemManangerBottomMenuBinding((LinearLayout) rootView);
                }
            }
            break missingId;
        }
        // Reached only through the break; the last id tried is turned into its resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
