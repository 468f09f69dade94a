/*
 * Binds the five-band equalizer FAQ answer layout to a holder with its LinearLayoutCompat root and
 * one TextView. The inflate overloads inflate the layout and route it through bind, which
 * validates the required children before any holder exists.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewFaqAnswerEqualizerFiveBandsBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final TextView text;

    public ViewFaqAnswerEqualizerFiveBandsBinding(LinearLayoutCompat rootView,
            TextView text2) {
        this.root = rootView;
        this.text = text2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Binding succeeds only if both text_1 and text_2 are present, yet only text_2 is kept, as the
     * text field. A missing text_1 throws with text_1's resource name, and a missing text_2 throws
     * with text_2's.
     */
    public static ViewFaqAnswerEqualizerFiveBandsBinding bind(View rootView) {
        int id = R.id.text_1;
        if (((TextView) ViewFinder.find(R.id.text_1, rootView)) != null) {
            id = R.id.text_2;
            TextView text2 = ViewFinder.find(R.id.text_2, rootView);
            if (text2 != null) {
                // The root cast happens only after both lookups succeed, so a root of another type
                // fails with ClassCastException, not with the NullPointerException below.
                return new ViewFaqAnswerEqualizerFiveBandsBinding((LinearLayoutCompat) rootView, text2);
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerEqualizerFiveBandsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerEqualizerFiveBandsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so a true attachToParent with a
        // null parent fails at addView.
        View root2 = inflater.inflate(R.layout.view_faq_answer_equalizer_five_bands, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
