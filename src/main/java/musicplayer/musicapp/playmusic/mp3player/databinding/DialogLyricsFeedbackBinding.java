/*
 * Exposes the three option buttons of an inflated LinearLayout dialog as fields. bind checks the
 * buttons in order and then a text view that it requires but does not keep. The first absent id
 * stops the checks and is named in the exception, and inflate only builds and optionally attaches
 * the tree before calling bind.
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

public final class DialogLyricsFeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The three buttons are stored in lookup order, so optionOneButton comes from the first id
     * checked and optionThreeButton from the third.
     */
    public final CornersButton optionOneButton;
    public final CornersButton optionTwoButton;
    public final CornersButton optionThreeButton;

    public DialogLyricsFeedbackBinding(LinearLayout linearLayout, CornersButton cornersButton, CornersButton cornersButton2, CornersButton cornersButton3) {
        this.rootView = linearLayout;
        this.optionOneButton = cornersButton;
        this.optionTwoButton = cornersButton2;
        this.optionThreeButton = cornersButton3;
    }

    public static DialogLyricsFeedbackBinding bind(View view) {
        // i is reassigned just before each lookup; when one returns null, the remaining checks are
        // skipped and the throw uses i. For example, if the first two buttons exist and the third
        // does not, the message names the third button's id.
        int i = 2131362628;
        CornersButton cornersButton = (CornersButton) ViewFinder.findChildViewById(2131362628, view);
        if (cornersButton != null) {
            i = 2131362629;
            CornersButton cornersButton2 = (CornersButton) ViewFinder.findChildViewById(2131362629, view);
            if (cornersButton2 != null) {
                i = 2131362630;
                CornersButton cornersButton3 = (CornersButton) ViewFinder.findChildViewById(2131362630, view);
                if (cornersButton3 != null) {
                    i = 2131363132;
                    if (((TextView) ViewFinder.findChildViewById(2131363132, view)) != null) {
                        return new DialogLyricsFeedbackBinding((LinearLayout) view, cornersButton, cornersButton2, cornersButton3);
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogLyricsFeedbackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogLyricsFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches here, keeping the layout root as the view that is bound; adding
        // it to the parent needs z true and a non-null parent.
        View inflate = layoutInflater.inflate(2131558520, viewGroup, false);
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
