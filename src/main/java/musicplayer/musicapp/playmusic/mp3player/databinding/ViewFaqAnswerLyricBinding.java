/*
 * Binds the lyric FAQ answer layout, whose root is a ConstraintLayout, to a holder with one
 * TextView and one image. Both inflate overloads end in bind, which finds the two children in
 * order and either builds the holder or throws, naming the missing view.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewFaqAnswerLyricBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final TextView text;

    public ViewFaqAnswerLyricBinding(ConstraintLayout rootView, TextView text2,
            AppCompatImageView icon2) {
        this.root = rootView;
        this.text = text2;
        this.icon = icon2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Order matters for the error: first_text is checked first, so if both children are absent the
     * message names first_text. The text field comes from first_text and the icon field from
     * second_image.
     */
    public static ViewFaqAnswerLyricBinding bind(View rootView) {
        int id = R.id.first_text;
        TextView text2 = ViewFinder.find(R.id.first_text, rootView);
        if (text2 != null) {
            id = R.id.second_image;
            AppCompatImageView icon2 = ViewFinder.find(R.id.second_image, rootView);
            if (icon2 != null) {
                // The constructor takes the text before the icon, which is the reverse of the
                // field declaration order, so positional callers must follow the parameter list.
                return new ViewFaqAnswerLyricBinding((ConstraintLayout) rootView, text2, icon2);
            }
        }
        // id holds the last id assigned before the failing lookup, and getResourceName turns it
        // into the name appended to the decoded prefix.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerLyricBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the returned view is detached and the caller must add it
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerLyricBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.view_faq_answer_lyric, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
