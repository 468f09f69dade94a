/*
 * Wraps the inflated equalizer FAQ answer layout in a holder that keeps its LinearLayoutCompat
 * root and two TextViews, so callers reach them without doing their own lookups. Both inflate
 * overloads inflate the layout, optionally attach it, and pass it to bind, which checks the
 * children before it builds the holder.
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

public final class ViewFaqAnswerEqualizerBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final TextView firstText;

    public final TextView secondText;

    public ViewFaqAnswerEqualizerBinding(LinearLayoutCompat rootView,
            TextView firstText2, TextView secondText2) {
        this.root = rootView;
        this.firstText = firstText2;
        this.secondText = secondText2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Lookups run in a fixed order, and id is moved forward before each one, so a null result
     * leaves id naming that view. For example, if first_text is found and last_text is not, the
     * exception carries the resource name of last_text. The secondText field comes from last_text,
     * not from an id containing "second".
     */
    public static ViewFaqAnswerEqualizerBinding bind(View rootView) {
        int id = R.id.first_text;
        TextView firstText2 = ViewFinder.find(R.id.first_text, rootView);
        if (firstText2 != null) {
            id = R.id.last_text;
            TextView secondText2 = ViewFinder.find(R.id.last_text, rootView);
            if (secondText2 != null) {
                return new ViewFaqAnswerEqualizerBinding((LinearLayoutCompat) rootView, firstText2, secondText2);
            }
        }
        // The message is a decoded prefix joined to the resource name of the first missing child;
        // getResourceName resolves id against the root's resources.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerEqualizerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to inflate. The view is added afterwards instead, so
        // parent must be non-null whenever attachToParent is true, or addView fails with a
        // NullPointerException.
        View root2 = inflater.inflate(R.layout.view_faq_answer_equalizer, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
