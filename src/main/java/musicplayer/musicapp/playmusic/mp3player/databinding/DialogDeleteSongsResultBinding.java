/*
 * Builds a binding for a dialog layout with two auto-fit buttons and two text views, either from
 * an inflated root or by inflating the layout and binding the result. bind works through five
 * child ids from the outermost null check inward, so the constructor is reached only when every
 * lookup succeeded; a missing child raises a NullPointerException that names it.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.AutoFitCornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogDeleteSongsResultBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final AutoFitCornersButton firstButton;
    public final AutoFitCornersButton secondButton;
    public final TextView firstText;
    public final TextView secondText;

    public DialogDeleteSongsResultBinding(LinearLayout rootLayout, AutoFitCornersButton firstButton, AutoFitCornersButton secondButton, TextView firstText, TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static DialogDeleteSongsResultBinding bind(View rootView) {
        int id;
        // Holds the id of the lookup in progress; e.g. a layout lacking 2131362070 passes the
        // first check, leaves id at 2131362070 and fails with that name.
        id = 2131362047;
        AutoFitCornersButton firstButton = (AutoFitCornersButton) ViewFinder.find(2131362047, rootView);
        if (firstButton != null) {
            id = 2131362070;
            AutoFitCornersButton secondButton = (AutoFitCornersButton) ViewFinder.find(2131362070, rootView);
            if (secondButton != null) {
                id = 2131362679;
                TextView firstText = (TextView) ViewFinder.find(2131362679, rootView);
                if (firstText != null) {
                    id = 2131362683;
                    TextView secondText = (TextView) ViewFinder.find(2131362683, rootView);
                    if (secondText != null) {
                        id = 2131363132;
                        // The view at 2131363132 must be present for binding to succeed; only the
                        // root and the four earlier children go to the constructor.
                        TextView thirdText = (TextView) ViewFinder.find(2131363132, rootView);
                        if (thirdText != null) {
                            return new DialogDeleteSongsResultBinding((LinearLayout) rootView, firstButton, secondButton, firstText, secondText);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogDeleteSongsResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDeleteSongsResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params during inflation; it receives the
        // view through addView only if attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131558505, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
