/*
 * Binds the repeat FAQ answer layout to a holder with a LinearLayoutCompat root and two TextViews.
 * The inflate overloads inflate and attach the layout as requested, and bind then requires five
 * text views to be present even though the holder keeps only two of them.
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

public final class ViewFaqAnswerRepeatedlyBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final TextView firstText;

    public final TextView secondText;

    public ViewFaqAnswerRepeatedlyBinding(LinearLayoutCompat rootView, TextView firstText2,
            TextView secondText2) {
        this.root = rootView;
        this.firstText = firstText2;
        this.secondText = secondText2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Five lookups run in this order: repeat_first_text, repeat_second_text, repeat_third_text,
     * text_1, repeat_fifth_text. Only the first and the last are kept, as firstText and
     * secondText; the middle three must exist but are discarded. For example, with text_1 missing,
     * id is text_1 when the throw runs and the three earlier views are simply dropped.
     */
    public static ViewFaqAnswerRepeatedlyBinding bind(View rootView) {
        int id = R.id.repeat_first_text;
        TextView firstText2 = ViewFinder.find(R.id.repeat_first_text, rootView);
        if (firstText2 != null) {
            id = R.id.repeat_second_text;
            if (((TextView) ViewFinder.find(R.id.repeat_second_text, rootView)) != null) {
                id = R.id.repeat_third_text;
                if (((TextView) ViewFinder.find(R.id.repeat_third_text, rootView)) != null) {
                    id = R.id.text_1;
                    if (((TextView) ViewFinder.find(R.id.text_1, rootView)) != null) {
                        id = R.id.repeat_fifth_text;
                        TextView secondText2 = ViewFinder.find(R.id.repeat_fifth_text, rootView);
                        if (secondText2 != null) {
                            // Reached only when all five lookups return non-null; the cast then
                            // requires the root to be a LinearLayoutCompat.
                            return new ViewFaqAnswerRepeatedlyBinding((LinearLayoutCompat) rootView, firstText2, secondText2);
                        }
                    }
                }
            }
        }
        // The exception names the first missing child, never a later one, because the nested
        // checks stop at the first null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerRepeatedlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerRepeatedlyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, and attachToParent adds it afterwards, so parent may be
        // null only when attachToParent is false.
        View root2 = inflater.inflate(R.layout.view_faq_answer_repeatedly, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
