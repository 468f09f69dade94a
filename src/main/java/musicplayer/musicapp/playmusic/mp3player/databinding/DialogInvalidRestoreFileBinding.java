/*
 * Binds a ConstraintLayout-rooted dialog layout, exposing two buttons and one text view as fields.
 * bind checks four children in order and keeps three; the last text view is only required to
 * exist. A failure at any step throws with the missing id's resource name, and the inflate
 * overloads build the tree and hand it to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogInvalidRestoreFileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CornersButton primaryButton;
    public final CornersButton secondaryButton;
    public final TextView messageText;

    public DialogInvalidRestoreFileBinding(ConstraintLayout constraintLayout, CornersButton cornersButton, CornersButton cornersButton2, TextView textView) {
        this.rootView = constraintLayout;
        this.primaryButton = cornersButton;
        this.secondaryButton = cornersButton2;
        this.messageText = textView;
    }

    public static DialogInvalidRestoreFileBinding bind(View view) {
        // i mirrors the id under test so the exception after the nested checks can name it; the
        // first failure ends the search.
        int i = 2131362092;
        CornersButton cornersButton = (CornersButton) ViewFinder.findChildViewById(2131362092, view);
        if (cornersButton != null) {
            i = 2131362760;
            CornersButton cornersButton2 = (CornersButton) ViewFinder.findChildViewById(2131362760, view);
            if (cornersButton2 != null) {
                i = 2131363185;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131363185, view);
                if (textView != null) {
                    i = 2131363232;
                    // Required to be present, yet no field keeps this text view once the check
                    // passes.
                    if (((TextView) ViewFinder.findChildViewById(2131363232, view)) != null) {
                        // The cast fixes the root type: passing a view that is not a
                        // ConstraintLayout throws ClassCastException rather than the missing-view
                        // exception.
                        return new DialogInvalidRestoreFileBinding((ConstraintLayout) view, cornersButton, cornersButton2, textView);
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogInvalidRestoreFileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogInvalidRestoreFileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The optional parent supplies layout params while attachToRoot is false, so the returned
        // view is always the new root; z true with no parent fails in addView.
        View inflate = layoutInflater.inflate(2131558517, viewGroup, false);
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
