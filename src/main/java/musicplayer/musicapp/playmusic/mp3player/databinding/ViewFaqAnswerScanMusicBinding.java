/*
 * Binds the scan-music FAQ answer layout to a holder with a LinearLayoutCompat root and four
 * TextViews. Both inflate overloads finish in bind, which walks seven required children in a fixed
 * order and builds the holder only when every one is present.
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

public final class ViewFaqAnswerScanMusicBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    /**
     * Taken from first_text_1. The view with id first_text is required by bind but is not kept.
     */
    public final TextView firstText;

    /**
     * Taken from last_text, the final lookup in bind.
     */
    public final TextView fourthText;

    public final TextView secondText;

    /**
     * Taken from second_text_1. Third_text and third_title_text are required but not kept.
     */
    public final TextView thirdText;

    public ViewFaqAnswerScanMusicBinding(LinearLayoutCompat rootView, TextView firstText2,
            TextView secondText2, TextView thirdText2, TextView fourthText2) {
        this.root = rootView;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.fourthText = fourthText2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * There are seven lookups and four kept fields: first_text, first_text_1, second_text,
     * second_text_1, third_text, third_title_text and then last_text. The first_text, third_text
     * and third_title_text lookups only check that the view is present. For example, if
     * second_text_1 is missing, id equals second_text_1 at the throw, and third_text and later ids
     * are never looked up.
     */
    public static ViewFaqAnswerScanMusicBinding bind(View rootView) {
        int id = R.id.first_text;
        if (((TextView) ViewFinder.find(R.id.first_text, rootView)) != null) {
            id = R.id.first_text_1;
            TextView firstText2 = ViewFinder.find(R.id.first_text_1, rootView);
            if (firstText2 != null) {
                id = R.id.second_text;
                TextView secondText2 = ViewFinder.find(R.id.second_text, rootView);
                if (secondText2 != null) {
                    id = R.id.second_text_1;
                    TextView thirdText2 = ViewFinder.find(R.id.second_text_1, rootView);
                    if (thirdText2 != null) {
                        id = R.id.third_text;
                        if (((TextView) ViewFinder.find(R.id.third_text, rootView)) != null) {
                            id = R.id.third_title_text;
                            if (((TextView) ViewFinder.find(R.id.third_title_text, rootView)) != null) {
                                id = R.id.last_text;
                                TextView fourthText2 = ViewFinder.find(R.id.last_text, rootView);
                                if (fourthText2 != null) {
                                    // The argument order is first, second, third, fourth, matching
                                    // the constructor, and the root cast to LinearLayoutCompat
                                    // runs only after every lookup has succeeded.
                                    return new ViewFaqAnswerScanMusicBinding((LinearLayoutCompat) rootView, firstText2, secondText2, thirdText2, fourthText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, because each check is nested inside the
        // previous one.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerScanMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerScanMusicBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching; a true attachToParent then calls addView,
        // which needs a non-null parent.
        View root2 = inflater.inflate(R.layout.view_faq_answer_scan_music, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
