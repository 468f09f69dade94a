/*
 * Binds a layout whose root is itself a TextView, so no child lookups occur; the inflate overloads
 * build the layout and bind wraps the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewFaqAnswerCommonv2Binding implements ViewBinding {
    public final TextView rootView;
    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    public final TextView text1;

    public ViewFaqAnswerCommonv2Binding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerCommonv2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerCommonv2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558839, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerCommonv2Binding bind(View rootView) {
        // The only check here is on the root itself: null throws NullPointerException carrying the
        // decoded text alone, and a root that is not a TextView throws ClassCastException at the
        // cast below.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        TextView textView = (TextView) rootView;
        return new ViewFaqAnswerCommonv2Binding(textView, textView);
    }
}
