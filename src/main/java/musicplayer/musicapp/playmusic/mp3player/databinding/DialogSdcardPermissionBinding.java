/*
 * Gives typed access to the confirm button, title and message views of a dialog whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind resolves
 * each child by resource id and throws a NullPointerException naming the first one it cannot find.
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

public final class DialogSdcardPermissionBinding implements ViewBinding {
    public final CornersButton confirmButton;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView messageView;

    public DialogSdcardPermissionBinding(LinearLayout rootLayout, CornersButton confirmButton, TextView titleView, TextView messageView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static DialogSdcardPermissionBinding bind(View rootView) {
        int id = 2131362047;
        CornersButton confirmButton = (CornersButton) ViewFinder.findChildView(id, rootView);
        if (confirmButton != null) {
            // The root is cast before the title and message lookups. A root that is not a
            // LinearLayout therefore fails with ClassCastException even if those views are
            // missing.
            LinearLayout root = (LinearLayout) rootView;
            id = 2131363130;
            TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
            if (titleView != null) {
                id = 2131363131;
                TextView textView = (TextView) ViewFinder.findChildView(id, rootView);
                if (textView != null) {
                    return new DialogSdcardPermissionBinding(root, confirmButton, titleView, textView);
                }
            }
        }
        // id still holds the id of the lookup that failed. For example, it is 2131363130 when the
        // button resolves but the title does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSdcardPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate with attachToRoot false lets the parent supply layout params
     * without adding the view. Attaching is done by hand afterwards, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static DialogSdcardPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558541, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
