/*
 * Wraps a dialog layout holding two CornersButtons and two text views, exposing them as final
 * fields for callers. A binding comes from bind on an existing root or from inflate, which
 * inflates the layout and then hands the root to bind; bind succeeds only when all four children
 * are present.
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

public final class DialogDeleteSongTrashBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CornersButton firstButton;
    public final CornersButton secondButton;
    public final TextView firstText;
    public final TextView secondText;

    public DialogDeleteSongTrashBinding(LinearLayout rootLayout, CornersButton firstButton, CornersButton secondButton, TextView firstText, TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups are nested so each runs only after the previous view was found, and the root must be
     * a LinearLayout for the final cast to succeed.
     */
    public static DialogDeleteSongTrashBinding bind(View rootView) {
        int id;
        // Tracks the child being looked up; after a miss at 2131362679, for example, it still
        // holds 2131362679 for the message below.
        id = 2131362049;
        CornersButton firstButton = (CornersButton) ViewFinder.find(2131362049, rootView);
        if (firstButton != null) {
            id = 2131362054;
            CornersButton secondButton = (CornersButton) ViewFinder.find(2131362054, rootView);
            if (secondButton != null) {
                id = 2131362679;
                TextView firstText = (TextView) ViewFinder.find(2131362679, rootView);
                if (firstText != null) {
                    id = 2131363132;
                    TextView secondText = (TextView) ViewFinder.find(2131363132, rootView);
                    if (secondText != null) {
                        return new DialogDeleteSongTrashBinding((LinearLayout) rootView, firstButton, secondButton, firstText, secondText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogDeleteSongTrashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDeleteSongTrashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root, not the parent, goes to bind; attaching
        // happens through addView only when asked.
        final View root = inflater.inflate(2131558503, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
