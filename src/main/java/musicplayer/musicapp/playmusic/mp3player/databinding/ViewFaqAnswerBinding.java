/*
 * Binds a LinearLayoutCompat-rooted layout with three LinearLayoutCompat containers and a
 * FrameLayout. bind also requires a TextView at 2131362312 but does not store it. Lookups run in a
 * fixed order, and the first one that returns null ends the chain with a NullPointerException
 * naming that id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewFaqAnswerBinding implements ViewBinding {
    public final LinearLayoutCompat container1;
    public final LinearLayoutCompat container2;
    public final LinearLayoutCompat container3;
    public final FrameLayout frameLayout;
    public final LinearLayoutCompat rootView;

    /**
     * Takes the FrameLayout before container3, matching bind's lookup order of ids 2131362069,
     * 2131362086, 2131362351 and 2131362578.
     */
    public ViewFaqAnswerBinding(LinearLayoutCompat rootView, LinearLayoutCompat container1, LinearLayoutCompat container2, FrameLayout frameLayout, LinearLayoutCompat container3) {
        this.rootView = rootView;
        this.container1 = container1;
        this.container2 = container2;
        this.frameLayout = frameLayout;
        this.container3 = container3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a non-null parent only supplies layout params; addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558832, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerBinding bind(View rootView) {
        // Preset to the first container's id, so that failure reaches the throw without an else
        // branch.
        int id = 2131362069;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.find(2131362069, rootView);
        if (linearLayoutCompat != null) {
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewFinder.find(2131362086, rootView);
            if (linearLayoutCompat2 != null) {
                // A presence check only; bind fails without this TextView, but no field keeps it.
                if (((TextView) ViewFinder.find(2131362312, rootView)) != null) {
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.find(2131362351, rootView);
                    if (frameLayout != null) {
                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewFinder.find(2131362578, rootView);
                        if (linearLayoutCompat3 != null) {
                            return new ViewFaqAnswerBinding((LinearLayoutCompat) rootView, linearLayoutCompat, linearLayoutCompat2, frameLayout, linearLayoutCompat3);
                        }
                        id = 2131362578;
                    } else {
                        id = 2131362351;
                    }
                } else {
                    id = 2131362312;
                }
            } else {
                id = 2131362086;
            }
        }
        // The message is the decoded text followed by the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
