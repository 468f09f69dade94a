/*
 * Binds a LinearLayoutCompat-rooted layout with six text views. bind looks them up by id in a
 * fixed order, skipping 2131362294, which lies between the first two ids. It builds the object
 * only when all six are found; otherwise it throws a NullPointerException naming the first missing
 * id. Both inflate overloads end in bind.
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

public final class ViewFaqAnswerBackupRestore4Binding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;

    /**
     * text1 through text6 come from ids 2131362293 and 2131362295 to 2131362299, in that order.
     */
    public ViewFaqAnswerBackupRestore4Binding(LinearLayoutCompat rootView, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerBackupRestore4Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerBackupRestore4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a non-null parent only supplies layout params; addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558837, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerBackupRestore4Binding bind(View rootView) {
        // Preset to the first lookup's id, which covers that failure because the outer branch has
        // no else.
        int id = 2131362293;
        TextView textView = (TextView) ViewFinder.find(2131362293, rootView);
        if (textView != null) {
            TextView textView2 = (TextView) ViewFinder.find(2131362295, rootView);
            if (textView2 != null) {
                TextView textView3 = (TextView) ViewFinder.find(2131362296, rootView);
                if (textView3 != null) {
                    TextView textView4 = (TextView) ViewFinder.find(2131362297, rootView);
                    if (textView4 != null) {
                        TextView textView5 = (TextView) ViewFinder.find(2131362298, rootView);
                        if (textView5 != null) {
                            TextView textView6 = (TextView) ViewFinder.find(2131362299, rootView);
                            if (textView6 != null) {
                                // The root is cast here, after all six lookups, so a root that is
                                // not a LinearLayoutCompat fails with ClassCastException only at
                                // this point.
                                return new ViewFaqAnswerBackupRestore4Binding((LinearLayoutCompat) rootView, textView, textView2, textView3, textView4, textView5, textView6);
                            }
                            // For example, five texts found and 2131362299 null leaves that id to
                            // be reported.
                            id = 2131362299;
                        } else {
                            id = 2131362298;
                        }
                    } else {
                        id = 2131362297;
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
