/*
 * Maps a hide-songs dialog layout onto typed fields: two buttons, two radio buttons, the two rows
 * that hold them, and a message and hint text. bind walks nine child ids in a fixed order, stores
 * eight of them, and throws as soon as one is absent. The inflate overloads only create and
 * optionally attach the tree before delegating to bind, and getRoot hands back the same view bind
 * was given.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import dev.android.player.widget.text.AutoFitCornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogHideSongsBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AutoFitCornersButton cancelButton;
    public final AutoFitCornersButton confirmButton;
    /**
     * bind only stores the two radio buttons; this class does nothing to keep their checked states
     * in step with each other.
     */
    public final RadioButton optionOneRadio;
    public final RadioButton optionTwoRadio;
    public final LinearLayoutCompat optionOneLayout;
    public final LinearLayoutCompat optionTwoLayout;
    public final TextView messageText;
    public final TextView hintText;

    public DialogHideSongsBinding(LinearLayoutCompat linearLayoutCompat, AutoFitCornersButton autoFitCornersButton, AutoFitCornersButton autoFitCornersButton2, RadioButton radioButton, RadioButton radioButton2, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, TextView textView, TextView textView2) {
        this.rootView = linearLayoutCompat;
        this.cancelButton = autoFitCornersButton;
        this.confirmButton = autoFitCornersButton2;
        this.optionOneRadio = radioButton;
        this.optionTwoRadio = radioButton2;
        this.optionOneLayout = linearLayoutCompat2;
        this.optionTwoLayout = linearLayoutCompat3;
        this.messageText = textView;
        this.hintText = textView2;
    }

    public static DialogHideSongsBinding bind(View view) {
        // i moves to the next id before each lookup. When a lookup yields null, the nested ifs end
        // and the throw reads i, so the reported id is always the first one missing in this order.
        int i = 2131362049;
        AutoFitCornersButton autoFitCornersButton = (AutoFitCornersButton) ViewFinder.findChildViewById(2131362049, view);
        if (autoFitCornersButton != null) {
            i = 2131362052;
            AutoFitCornersButton autoFitCornersButton2 = (AutoFitCornersButton) ViewFinder.findChildViewById(2131362052, view);
            if (autoFitCornersButton2 != null) {
                i = 2131362100;
                RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(2131362100, view);
                if (radioButton != null) {
                    i = 2131362101;
                    RadioButton radioButton2 = (RadioButton) ViewFinder.findChildViewById(2131362101, view);
                    if (radioButton2 != null) {
                        i = 2131362601;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findChildViewById(2131362601, view);
                        if (linearLayoutCompat != null) {
                            i = 2131362602;
                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewFinder.findChildViewById(2131362602, view);
                            if (linearLayoutCompat2 != null) {
                                i = 2131363132;
                                // This text view is required but dropped after the check, which is
                                // why nine ids are looked up and only eight children are stored.
                                if (((TextView) ViewFinder.findChildViewById(2131363132, view)) != null) {
                                    i = 2131363200;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(2131363200, view);
                                    if (textView != null) {
                                        i = 2131363227;
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363227, view);
                                        if (textView2 != null) {
                                            // The outer view becomes rootView through a cast, so
                                            // bind on a view that is not a LinearLayoutCompat
                                            // throws ClassCastException.
                                            return new DialogHideSongsBinding((LinearLayoutCompat) view, autoFitCornersButton, autoFitCornersButton2, radioButton, radioButton2, linearLayoutCompat, linearLayoutCompat2, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if both buttons and both radio buttons exist but the first row layout does
        // not, i was just set to that row's id and its resource name ends the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogHideSongsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogHideSongsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Not attached during inflation, so the bound view is the layout root. Attaching happens
        // next only when z is true, which then needs a non-null parent.
        View inflate = layoutInflater.inflate(2131558516, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
