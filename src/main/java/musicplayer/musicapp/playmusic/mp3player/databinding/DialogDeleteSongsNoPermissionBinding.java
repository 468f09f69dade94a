/*
 * Binds a dialog layout that offers two auto-fit buttons and a text view, taken from an existing
 * root or from a freshly inflated layout. bind requires five children in a fixed order, of which
 * the two buttons and the view at 2131362683 become fields, and throws on the first one missing,
 * so a layout that drops any of the five fails at runtime.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.AutoFitCornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogDeleteSongsNoPermissionBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final AutoFitCornersButton firstButton;
    public final AutoFitCornersButton secondButton;
    public final TextView text;

    public DialogDeleteSongsNoPermissionBinding(LinearLayout rootLayout, AutoFitCornersButton firstButton, AutoFitCornersButton secondButton, TextView text) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static DialogDeleteSongsNoPermissionBinding bind(View rootView) {
        int id;
        // Set before every lookup; if the chain reaches 2131363132 and that view is absent, the
        // exception names 2131363132 rather than an earlier id.
        id = 2131362047;
        AutoFitCornersButton firstButton = (AutoFitCornersButton) ViewFinder.find(2131362047, rootView);
        if (firstButton != null) {
            id = 2131362049;
            AutoFitCornersButton secondButton = (AutoFitCornersButton) ViewFinder.find(2131362049, rootView);
            if (secondButton != null) {
                id = 2131362679;
                TextView firstText = (TextView) ViewFinder.find(2131362679, rootView);
                if (firstText != null) {
                    id = 2131362683;
                    TextView text = (TextView) ViewFinder.find(2131362683, rootView);
                    if (text != null) {
                        id = 2131363132;
                        TextView secondText = (TextView) ViewFinder.find(2131363132, rootView);
                        if (secondText != null) {
                            // The root is cast to LinearLayout, which throws a ClassCastException
                            // for any other root type.
                            return new DialogDeleteSongsNoPermissionBinding((LinearLayout) rootView, firstButton, secondButton, text);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogDeleteSongsNoPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind gets the inflated root; when attachToParent is true the given
     * parent must be non-null.
     */
    public static DialogDeleteSongsNoPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(2131558504, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
