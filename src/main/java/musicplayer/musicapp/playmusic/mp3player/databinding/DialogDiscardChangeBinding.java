/*
 * Binds a dialog layout's two CornersButtons, obtained from an inflated root or by inflating the
 * layout and binding it. bind also requires two text views to be present before it builds the
 * binding, and it throws on the first child it cannot find, so no partially filled binding is
 * returned.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogDiscardChangeBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CornersButton firstButton;
    public final CornersButton secondButton;

    public DialogDiscardChangeBinding(LinearLayout rootLayout, CornersButton firstButton, CornersButton secondButton) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static DialogDiscardChangeBinding bind(View rootView) {
        int id;
        // Updated before each lookup; if both buttons exist but 2131362207 does not, the failure
        // reports 2131362207.
        id = 2131362049;
        CornersButton firstButton = (CornersButton) ViewFinder.find(2131362049, rootView);
        if (firstButton != null) {
            id = 2131362055;
            CornersButton secondButton = (CornersButton) ViewFinder.find(2131362055, rootView);
            if (secondButton != null) {
                id = 2131362207;
                TextView firstText = (TextView) ViewFinder.find(2131362207, rootView);
                if (firstText != null) {
                    id = 2131363132;
                    TextView secondText = (TextView) ViewFinder.find(2131363132, rootView);
                    if (secondText != null) {
                        // Only the root and the two buttons are kept, and the root must be a
                        // LinearLayout for this cast.
                        return new DialogDiscardChangeBinding((LinearLayout) rootView, firstButton, secondButton);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogDiscardChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDiscardChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees the new root; attaching is an explicit addView that needs
        // a non-null parent.
        final View root = inflater.inflate(2131558506, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
