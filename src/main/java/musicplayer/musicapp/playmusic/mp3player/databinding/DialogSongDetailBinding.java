/*
 * Wraps the song-detail dialog, whose root is a NestedScrollView holding two buttons and a column
 * of paired text views, so callers can set detail values through seven typed fields. bind walks
 * seventeen child ids in a fixed order and builds the binding only when every one resolves. The
 * first missing id is reported through a NullPointerException carrying its resource name. Both
 * inflate overloads create the tree from a layout resource and route it through bind, so a binding
 * obtained either way has passed the same checks.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import dev.android.player.widget.text.AutoFitCornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogSongDetailBinding implements ViewBinding {
    /**
     * The buttons are AutoFitCornersButton, so the casts in bind expect that class or a subclass
     * at their ids.
     */
    public final AutoFitCornersButton firstButton;
    /**
     * detailText1 to detailText7 receive, in order, the second view of each id pair that bind
     * resolves. For example, detailText1 is the view at 2131362989.
     */
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final AutoFitCornersButton secondButton;
    public final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * Stores the views without any checks; bind is the path that guarantees none of them is null.
     */
    public DialogSongDetailBinding(NestedScrollView rootScrollView, AutoFitCornersButton firstButton, AutoFitCornersButton secondButton, TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7) {
        this.rootScrollView = rootScrollView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
    }

    /**
     * Returns the scroll view that is the inflated root, the view a dialog uses as its content.
     */
    @Override
    public final View getRoot() {
        return this.rootScrollView;
    }

    /**
     * After the two buttons, the ids run in consecutive pairs from 2131362988/2131362989 up to
     * 2131363001/2131363002, with 2131362998 skipped between the fifth and sixth pairs. The first
     * view of each pair must exist, and the second is stored as the matching detail field.
     */
    public static DialogSongDetailBinding bind(View rootView) {
        int id = 2131362052;
        AutoFitCornersButton firstButton = (AutoFitCornersButton) ViewFinder.findChildView(id, rootView);
        if (firstButton != null) {
            id = 2131362056;
            AutoFitCornersButton secondButton = (AutoFitCornersButton) ViewFinder.findChildView(id, rootView);
            if (secondButton != null) {
                id = 2131362988;
                // Each label lookup is a required step: a null here sends control to the throw
                // with id still 2131362988.
                TextView labelView1 = (TextView) ViewFinder.findChildView(id, rootView);
                if (labelView1 != null) {
                    id = 2131362989;
                    TextView textView = (TextView) ViewFinder.findChildView(id, rootView);
                    if (textView != null) {
                        id = 2131362990;
                        TextView labelView2 = (TextView) ViewFinder.findChildView(id, rootView);
                        if (labelView2 != null) {
                            id = 2131362991;
                            TextView textView2 = (TextView) ViewFinder.findChildView(id, rootView);
                            if (textView2 != null) {
                                id = 2131362992;
                                TextView labelView3 = (TextView) ViewFinder.findChildView(id, rootView);
                                if (labelView3 != null) {
                                    id = 2131362993;
                                    TextView textView3 = (TextView) ViewFinder.findChildView(id, rootView);
                                    if (textView3 != null) {
                                        id = 2131362994;
                                        TextView labelView4 = (TextView) ViewFinder.findChildView(id, rootView);
                                        if (labelView4 != null) {
                                            id = 2131362995;
                                            TextView textView4 = (TextView) ViewFinder.findChildView(id, rootView);
                                            if (textView4 != null) {
                                                id = 2131362996;
                                                TextView labelView5 = (TextView) ViewFinder.findChildView(id, rootView);
                                                if (labelView5 != null) {
                                                    id = 2131362997;
                                                    TextView textView5 = (TextView) ViewFinder.findChildView(id, rootView);
                                                    if (textView5 != null) {
                                                        // Here the id skips from 2131362997 to 2131362999,
                                                        // and the sixth and seventh pairs continue on from
                                                        // that point.
                                                        id = 2131362999;
                                                        TextView labelView6 = (TextView) ViewFinder.findChildView(id, rootView);
                                                        if (labelView6 != null) {
                                                            id = 2131363000;
                                                            TextView textView6 = (TextView) ViewFinder.findChildView(id, rootView);
                                                            if (textView6 != null) {
                                                                id = 2131363001;
                                                                TextView labelView7 = (TextView) ViewFinder.findChildView(id, rootView);
                                                                if (labelView7 != null) {
                                                                    id = 2131363002;
                                                                    TextView textView7 = (TextView) ViewFinder.findChildView(id, rootView);
                                                                    if (textView7 != null) {
                                                                        // This final lookup must also succeed before the
                                                                        // binding is returned.
                                                                        id = 2131363132;
                                                                        TextView textView8 = (TextView) ViewFinder.findChildView(id, rootView);
                                                                        if (textView8 != null) {
                                                                            // Arguments follow the constructor order: root, the
                                                                            // two buttons, then the seven second-of-pair text
                                                                            // views. Swapping two TextViews would still compile
                                                                            // but would bind the wrong fields.
                                                                            return new DialogSongDetailBinding((NestedScrollView) rootView, firstButton, secondButton, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
                }
            }
        }
        // id is reassigned before every lookup, so the message names exactly the view whose lookup
        // failed; no later lookup is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSongDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent.addView needs a non-null parent. The one-argument
     * overload avoids this by passing null and false.
     */
    public static DialogSongDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558545, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
