/*
 * Binds the collapsible FAQ item layout: a LinearLayoutCompat root holding a divider, a question
 * row with an expand icon, and an answer row with a collapse icon and content text. inflate loads
 * faq_fold_view and hands it to bind. bind looks up six ids in order, keeps every one as a field,
 * and throws a NullPointerException naming the first absent id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FaqFoldViewBinding implements ViewBinding {

    /**
     * Cast from the view passed to bind; a root of any type other than LinearLayoutCompat fails
     * with ClassCastException.
     */
    public final LinearLayoutCompat rootView;

    public final View dividerView;

    public final LinearLayout questionLayout;

    public final ImageView expandIcon;

    public final LinearLayout answerLayout;

    public final ImageView collapseIcon;

    public final TextView contentText;

    public FaqFoldViewBinding(LinearLayoutCompat rootView, View dividerView, LinearLayout questionLayout, ImageView expandIcon, LinearLayout answerLayout, ImageView collapseIcon, TextView contentText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.questionLayout = questionLayout;
        this.expandIcon = expandIcon;
        this.answerLayout = answerLayout;
        this.collapseIcon = collapseIcon;
        this.contentText = contentText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so root layout attributes that need a parent to
     * resolve are not applied.
     */
    public static FaqFoldViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FaqFoldViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.faq_fold_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FaqFoldViewBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Leaving this labeled block early skips the return, so reaching the throw means id holds
        // a lookup that returned null.
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewFinder.findChildViewById(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.question_layout;
            LinearLayout questionLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (questionLayout == null) {
                break missingId;
            }

            id = R.id.expand_icon;
            ImageView expandIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.answer_layout;
            LinearLayout answerLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (answerLayout == null) {
                break missingId;
            }

            id = R.id.collapse_icon;
            ImageView collapseIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (collapseIcon == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (contentText == null) {
                break missingId;
            }

            // The six lookups map one to one, in order, onto the constructor arguments after the
            // root.
            return new FaqFoldViewBinding((LinearLayoutCompat) rootView, dividerView, questionLayout, expandIcon, answerLayout, collapseIcon, contentText);
        }
        // Example: if answer_layout is missing while the three earlier views exist, id equals
        // R.id.answer_layout here and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
