/*
 * Binds a dialog layout rooted in a LinearLayout that carries two buttons, an icon and a message,
 * so callers can reach them as typed fields instead of repeating lookups. Either inflate overload
 * creates the views and passes the root to bind. bind checks five children in order and throws a
 * NullPointerException naming the first one absent.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogSleeptimerResetBinding implements ViewBinding {
    public final ImageView iconView;
    public final CornersButton firstButton;
    public final TextView messageView;
    public final LinearLayout rootLayout;
    public final CornersButton secondButton;

    public DialogSleeptimerResetBinding(LinearLayout rootLayout, CornersButton firstButton, CornersButton secondButton, ImageView iconView, TextView messageView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.messageView = messageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Each lookup is nested under the previous success, and on a miss control falls to the throw
     * with id still set to that view's id. For example, if the buttons and icon resolve but the
     * message does not, id is 2131363126 when the exception is built.
     */
    public static DialogSleeptimerResetBinding bind(View rootView) {
        int id = 2131362059;
        CornersButton firstButton = (CornersButton) ViewFinder.findChildView(id, rootView);
        if (firstButton != null) {
            id = 2131362074;
            CornersButton secondButton = (CornersButton) ViewFinder.findChildView(id, rootView);
            if (secondButton != null) {
                id = 2131362137;
                ImageView iconView = (ImageView) ViewFinder.findChildView(id, rootView);
                if (iconView != null) {
                    id = 2131363126;
                    TextView messageView = (TextView) ViewFinder.findChildView(id, rootView);
                    if (messageView != null) {
                        // The fifth lookup is required: a layout without a view at this id makes
                        // bind throw just as the other lookups do.
                        id = 2131363272;
                        TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
                        if (titleView != null) {
                            return new DialogSleeptimerResetBinding((LinearLayout) rootView, firstButton, secondButton, iconView, messageView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its entry name for the message. An id unknown
        // to the resources would raise Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSleeptimerResetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSleeptimerResetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558543, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
