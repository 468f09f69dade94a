/*
 * Binds a LinearLayoutCompat-rooted layout and keeps three text views, after confirming that a
 * fourth, id 2131362293, is present but not kept. Both inflate overloads defer to bind, which
 * throws a NullPointerException naming the first missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewFaqAnswerBackupRestoreBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    /**
     * Holds the view from 2131362295; the id 2131362293 checked first in bind has no field.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;

    public ViewFaqAnswerBackupRestoreBinding(LinearLayoutCompat rootView, TextView text1, TextView text2, TextView text3) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerBackupRestoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerBackupRestoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a non-null parent only supplies layout params; addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558834, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerBackupRestoreBinding bind(View rootView) {
        // Preset to the first, unstored lookup, so its failure reaches the throw without an else
        // branch.
        int id = 2131362293;
        if (((TextView) ViewFinder.find(2131362293, rootView)) != null) {
            TextView textView = (TextView) ViewFinder.find(2131362295, rootView);
            if (textView != null) {
                TextView textView2 = (TextView) ViewFinder.find(2131362296, rootView);
                if (textView2 != null) {
                    TextView textView3 = (TextView) ViewFinder.find(2131362313, rootView);
                    if (textView3 != null) {
                        return new ViewFaqAnswerBackupRestoreBinding((LinearLayoutCompat) rootView, textView, textView2, textView3);
                    }
                    id = 2131362313;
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
