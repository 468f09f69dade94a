/*
 * Binds a LinearLayoutCompat-rooted layout holding four text views, a ConstraintLayout and an
 * AppCompatImageView. bind looks these up by id in that order and builds the object only when all
 * six are found. Otherwise it throws a NullPointerException naming the first missing id. Both
 * inflate overloads build the layout and end in the same bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewFaqAnswerBatteryBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final AppCompatImageView image;
    public final LinearLayoutCompat rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /**
     * The parameters put the four texts before constraintLayout and image, matching bind's lookup
     * order, while the field declarations list them differently; only this order matters for
     * wiring.
     */
    public ViewFaqAnswerBatteryBinding(LinearLayoutCompat rootView, TextView text1, TextView text2, TextView text3, TextView text4, ConstraintLayout constraintLayout, AppCompatImageView image) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.constraintLayout = constraintLayout;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerBatteryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerBatteryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a non-null parent only supplies layout params; addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558838, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerBatteryBinding bind(View rootView) {
        // Preset to the first lookup's id, which covers that failure because the outer branch has
        // no else.
        int id = 2131362293;
        TextView textView = (TextView) ViewFinder.find(2131362293, rootView);
        if (textView != null) {
            TextView textView2 = (TextView) ViewFinder.find(2131362295, rootView);
            if (textView2 != null) {
                TextView textView3 = (TextView) ViewFinder.find(2131362296, rootView);
                if (textView3 != null) {
                    TextView textView4 = (TextView) ViewFinder.find(2131362314, rootView);
                    if (textView4 != null) {
                        // Id 2131362314 fills text4, and the ConstraintLayout comes from the next
                        // id, 2131362315.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(2131362315, rootView);
                        if (constraintLayout != null) {
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(2131362530, rootView);
                            if (appCompatImageView != null) {
                                // The root is cast only after all six lookups succeed, so a root
                                // of another type fails with ClassCastException here.
                                return new ViewFaqAnswerBatteryBinding((LinearLayoutCompat) rootView, textView, textView2, textView3, textView4, constraintLayout, appCompatImageView);
                            }
                            // For example, all texts and the ConstraintLayout found but the image
                            // null leaves 2131362530 to be reported.
                            id = 2131362530;
                        } else {
                            id = 2131362315;
                        }
                    } else {
                        id = 2131362314;
                    }
                } else {
                    id = 2131362296;
                }
            } else {
                id = 2131362295;
            }
        }
        // The message is the decoded text followed by the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
