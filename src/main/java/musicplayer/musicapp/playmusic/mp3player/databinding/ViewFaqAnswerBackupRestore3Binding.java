/*
 * Binds a LinearLayoutCompat-rooted layout with four text views, which bind finds by id in a fixed
 * order. Both inflate overloads build the layout and end in bind, which throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ViewFaqAnswerBackupRestore3Binding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /**
     * Parameter order matches the lookup order in bind: ids 2131362295, 2131362296, 2131362297,
     * then 2131362313.
     */
    public ViewFaqAnswerBackupRestore3Binding(LinearLayoutCompat rootView, TextView text1, TextView text2, TextView text3, TextView text4) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerBackupRestore3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerBackupRestore3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a non-null parent only supplies layout params; addView requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558836, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerBackupRestore3Binding bind(View rootView) {
        // Preset to the first lookup's id, so that failure reaches the throw without an else
        // branch.
        int id = 2131362295;
        TextView textView = (TextView) ViewFinder.find(2131362295, rootView);
        if (textView != null) {
            TextView textView2 = (TextView) ViewFinder.find(2131362296, rootView);
            if (textView2 != null) {
                TextView textView3 = (TextView) ViewFinder.find(2131362297, rootView);
                if (textView3 != null) {
                    TextView textView4 = (TextView) ViewFinder.find(2131362313, rootView);
                    if (textView4 != null) {
                        // The root is cast to LinearLayoutCompat here, so a root of another type
                        // fails with ClassCastException only after all four lookups succeed.
                        return new ViewFaqAnswerBackupRestore3Binding((LinearLayoutCompat) rootView, textView, textView2, textView3, textView4);
                    }
                    id = 2131362313;
                } else {
                    id = 2131362297;
                }
            } else {
                id = 2131362296;
            }
        }
        // The message is the decoded text followed by the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
