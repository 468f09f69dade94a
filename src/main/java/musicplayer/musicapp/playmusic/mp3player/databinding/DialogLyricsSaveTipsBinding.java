/*
 * Binds a LinearLayout dialog with one confirm button and two content text views. bind checks
 * those three and a further text view in order, stores the first three, and throws naming the
 * first absent id. The inflate overloads build the tree and delegate to bind.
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

public final class DialogLyricsSaveTipsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CornersButton confirmButton;
    public final TextView contentText;
    public final TextView secondaryContentText;

    public DialogLyricsSaveTipsBinding(LinearLayout linearLayout, CornersButton cornersButton, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.confirmButton = cornersButton;
        this.contentText = textView;
        this.secondaryContentText = textView2;
    }

    public static DialogLyricsSaveTipsBinding bind(View view) {
        // Because i is set before each lookup, a null at any step jumps to the throw with that
        // step's id. For example, a missing secondary text view leaves i at its id after the
        // button and first text view were found.
        int i = 2131362070;
        CornersButton cornersButton = (CornersButton) ViewFinder.findChildViewById(2131362070, view);
        if (cornersButton != null) {
            i = 2131362207;
            TextView textView = (TextView) ViewFinder.findChildViewById(2131362207, view);
            if (textView != null) {
                i = 2131362208;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(2131362208, view);
                if (textView2 != null) {
                    i = 2131363132;
                    // This fourth text view has no field; it is checked only so that bind fails
                    // when the layout lacks it.
                    if (((TextView) ViewFinder.findChildViewById(2131363132, view)) != null) {
                        return new DialogLyricsSaveTipsBinding((LinearLayout) view, cornersButton, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogLyricsSaveTipsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogLyricsSaveTipsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the layout root itself; with z true the root is then added to
        // the parent, which must be non-null.
        View inflate = layoutInflater.inflate(2131558523, viewGroup, false);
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
