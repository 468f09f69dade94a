/*
 * Holds the root and the two buttons of a sign-out confirmation layout so callers can wire clicks
 * without id lookups. The layout can be inflated here or bound from an existing view. Either way,
 * bind checks four child ids in order and throws naming the first absent one.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogGoogleSignOutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CornersButton cancelButton;
    public final CornersButton confirmButton;

    public DialogGoogleSignOutBinding(LinearLayout linearLayout, CornersButton cornersButton, CornersButton cornersButton2) {
        this.rootView = linearLayout;
        this.cancelButton = cornersButton;
        this.confirmButton = cornersButton2;
    }

    public static DialogGoogleSignOutBinding bind(View view) {
        // The lookup order is cancel button, confirm button, then two text views. i follows along,
        // so a failure at any step names that step's id.
        int i = 2131362049;
        CornersButton cornersButton = (CornersButton) ViewFinder.findChildViewById(2131362049, view);
        if (cornersButton != null) {
            i = 2131362086;
            CornersButton cornersButton2 = (CornersButton) ViewFinder.findChildViewById(2131362086, view);
            if (cornersButton2 != null) {
                i = 2131362207;
                if (((TextView) ViewFinder.findChildViewById(2131362207, view)) != null) {
                    i = 2131363132;
                    if (((TextView) ViewFinder.findChildViewById(2131363132, view)) != null) {
                        // Casting the passed view means bind only accepts a LinearLayout root;
                        // other roots raise ClassCastException.
                        return new DialogGoogleSignOutBinding((LinearLayout) view, cornersButton, cornersButton2);
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogGoogleSignOutBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from one and stays detached until the
        // caller adds it.
        return inflate(layoutInflater, null, false);
    }

    public static DialogGoogleSignOutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558515, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
