/*
 * Binds the song-repeat FAQ answer layout, with its ConstraintLayout root, to a holder exposing
 * three texts, a cover image, an icon, a divider and a container. Bind needs fourteen children in
 * a fixed order and keeps seven of them. The inflate overloads inflate and optionally attach the
 * layout and then rely on that check, so any holder returned has every field set.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewFaqAnswerSongRepeatBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Taken from second_round_cover. It is declared as a plain ImageView, so a subclass placed in
     * the layout still binds.
     */
    public final ImageView cover;

    public final TextView firstText;

    /**
     * Taken from second_text_image.
     */
    public final AppCompatImageView icon;

    /**
     * Taken from third_round_divider as a bare View, so any view type with that id is accepted.
     */
    public final View divider;

    /**
     * Taken from third_round_transform_container.
     */
    public final LinearLayoutCompat container;

    public final TextView secondText;

    /**
     * Taken from second_round_text, not from any id with "third" in its name.
     */
    public final TextView thirdText;

    /**
     * The parameter order (texts, then cover, icon, divider, container) differs from the field
     * declaration order, so positional callers must follow this list.
     */
    public ViewFaqAnswerSongRepeatBinding(ConstraintLayout rootView, TextView firstText2,
            TextView secondText2, TextView thirdText2, ImageView cover2, AppCompatImageView icon2,
            View divider2, LinearLayoutCompat container2) {
        this.root = rootView;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.cover = cover2;
        this.icon = icon2;
        this.divider = divider2;
        this.container = container2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The fourteen lookups run from app_title through third_round_text. Seven views, from
     * first_text_1 to third_round_transform_container, are stored, and the other seven are only
     * checked for presence. For example, if third_round_divider is missing, id equals
     * third_round_divider at the throw and none of the later views is looked up.
     */
    public static ViewFaqAnswerSongRepeatBinding bind(View rootView) {
        int id = R.id.app_title;
        // app_title, divider_arrow and first_text only gate the binding; none of them is kept.
        if (((TextView) ViewFinder.find(R.id.app_title, rootView)) != null) {
            id = R.id.divider_arrow;
            if (((AppCompatImageView) ViewFinder.find(R.id.divider_arrow, rootView)) != null) {
                id = R.id.first_text;
                if (((TextView) ViewFinder.find(R.id.first_text, rootView)) != null) {
                    id = R.id.first_text_1;
                    TextView firstText2 = ViewFinder.find(R.id.first_text_1, rootView);
                    if (firstText2 != null) {
                        id = R.id.second_text;
                        TextView secondText2 = ViewFinder.find(R.id.second_text, rootView);
                        if (secondText2 != null) {
                            id = R.id.second_round_text;
                            TextView thirdText2 = ViewFinder.find(R.id.second_round_text, rootView);
                            if (thirdText2 != null) {
                                id = R.id.second_round_cover;
                                ImageView cover2 = ViewFinder.find(R.id.second_round_cover, rootView);
                                if (cover2 != null) {
                                    id = R.id.second_text_image;
                                    AppCompatImageView icon2 = ViewFinder.find(R.id.second_text_image, rootView);
                                    if (icon2 != null) {
                                        id = R.id.third_round_divider;
                                        View divider2 = ViewFinder.find(R.id.third_round_divider, rootView);
                                        if (divider2 != null) {
                                            id = R.id.third_round_transform_container;
                                            LinearLayoutCompat container2 = ViewFinder.find(R.id.third_round_transform_container, rootView);
                                            if (container2 != null) {
                                                id = R.id.third_round_transport_arrow;
                                                // The last four lookups (the transport arrow, cover,
                                                // text and third_round_text) are presence checks
                                                // only; the transport cover must be a
                                                // ShapeableImageView for its cast to succeed.
                                                if (((AppCompatImageView) ViewFinder.find(R.id.third_round_transport_arrow, rootView)) != null) {
                                                    id = R.id.third_round_transport_cover;
                                                    if (((ShapeableImageView) ViewFinder.find(R.id.third_round_transport_cover, rootView)) != null) {
                                                        id = R.id.third_round_transport_text;
                                                        if (((TextView) ViewFinder.find(R.id.third_round_transport_text, rootView)) != null) {
                                                            id = R.id.third_round_text;
                                                            if (((TextView) ViewFinder.find(R.id.third_round_text, rootView)) != null) {
                                                                // Reached only after all fourteen checks pass; the
                                                                // root cast requires a ConstraintLayout.
                                                                return new ViewFaqAnswerSongRepeatBinding((ConstraintLayout) rootView, firstText2, secondText2, thirdText2, cover2, icon2, divider2, container2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception names the first child that was not found, taken from the id set just
        // before its lookup.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewFaqAnswerSongRepeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFaqAnswerSongRepeatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, and attachToParent then adds it, so a true attachToParent
        // with a null parent fails at addView.
        View root2 = inflater.inflate(R.layout.view_faq_answer_song_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
