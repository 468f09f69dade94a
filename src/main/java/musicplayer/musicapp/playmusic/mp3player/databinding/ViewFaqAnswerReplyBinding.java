/*
 * Binds the reply FAQ answer layout to a holder that keeps only its FrameLayout root. bind still
 * verifies that an image, a text card and a text view exist under the root, and the inflate
 * overloads route every newly inflated layout through that check.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewFaqAnswerReplyBinding implements ViewBinding {
    public final FrameLayout root;

    public ViewFaqAnswerReplyBinding(FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Three children are looked up with typed casts, and none of them is stored. A successful bind
     * therefore only confirms the layout's shape, and callers that need these children must look
     * them up themselves. If picture is found but text_card is not, the exception names text_card.
     */
    public static ViewFaqAnswerReplyBinding bind(View rootView) {
        int id = R.id.picture;
        if (((AppCompatImageView) ViewFinder.find(R.id.picture, rootView)) != null) {
            id = R.id.text_card;
            if (((LinearLayoutCompat) ViewFinder.find(R.id.text_card, rootView)) != null) {
                id = R.id.text_view;
                if (((AppCompatTextView) ViewFinder.find(R.id.text_view, rootView)) != null) {
                    // The root is cast to FrameLayout only after all three children are confirmed,
                    // so a differently typed root throws ClassCastException here.
                    return new ViewFaqAnswerReplyBinding((FrameLayout) rootView);
                }
            }
        }
        // The message joins a decoded prefix with the resource name of the first child that was
        // not found.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerReplyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView after inflation rather than by inflate, so true
        // with a null parent throws a NullPointerException.
        View root2 = inflater.inflate(R.layout.view_faq_answer_reply, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
