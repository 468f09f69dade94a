/*
 * Binds the storage-permission-denied dialog layout, rooted in a ScrollView, to three
 * CornersButtons, an ImageView and three TextViews. bind checks nine child ids in ascending order;
 * every one must be present before the holder is built, and the first absent id is reported by
 * resource name in a NullPointerException. The constructor's argument order decides which lookup
 * lands in which field. inflate builds the tree detached, attaches it when asked, then calls bind.
 */
package dev.android.player.app.business.dialog.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.app.business.dialog.R;
import dev.android.player.widget.text.CornersButton;

import views.ViewFinder;

public final class DialogStoragePermissionDeniedBinding implements ViewBinding {
    public final ScrollView rootView;
    public final CornersButton cancelButton;
    public final CornersButton confirmButton;
    public final CornersButton settingsButton;
    public final ImageView icon;
    public final TextView title;
    /**
     * Set from the TextView that bind finds under 2131362698.
     */
    public final TextView message;
    /**
     * Set from the TextView that bind finds under 2131363132.
     */
    public final TextView hint;

    public DialogStoragePermissionDeniedBinding(ScrollView rootView,
            CornersButton cancelButton,
            CornersButton confirmButton,
            CornersButton settingsButton,
            ImageView icon,
            TextView title,
            TextView message,
            TextView hint) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.settingsButton = settingsButton;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.hint = hint;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogStoragePermissionDeniedBinding bind(View rootView) {
        int id;
        // Every lookup sets id first; a null from any of the nine breaks to the throw with id
        // naming that view, so later ids are never checked.
        missingId: {
            id = 2131361955;
            CornersButton cancelButton = (CornersButton) ViewFinder.findChildViewById(2131361955, rootView);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131362071;
            CornersButton confirmButton = (CornersButton) ViewFinder.findChildViewById(2131362071, rootView);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131362160;
            // This id is cast to LinearLayout here, so the type declared in this layout must match
            // or binding fails with ClassCastException.
            LinearLayout flowLayout = (LinearLayout) ViewFinder.findChildViewById(2131362160, rootView);
            if (flowLayout == null) {
                break missingId;
            }

            id = 2131362203;
            CornersButton settingsButton = (CornersButton) ViewFinder.findChildViewById(2131362203, rootView);
            if (settingsButton == null) {
                break missingId;
            }

            id = 2131362418;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362418, rootView);
            if (icon == null) {
                break missingId;
            }

            id = 2131362550;
            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131362550, rootView);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131362679;
            TextView title = (TextView) ViewFinder.findChildViewById(2131362679, rootView);
            if (title == null) {
                break missingId;
            }

            id = 2131362698;
            TextView messageView = (TextView) ViewFinder.findChildViewById(2131362698, rootView);
            if (messageView == null) {
                break missingId;
            }

            id = 2131363132;
            TextView textView4 = (TextView) ViewFinder.findChildViewById(2131363132, rootView);
            if (textView4 == null) {
                break missingId;
            }

            // Argument order maps each found view onto its field: messageView becomes message and
            // textView4 becomes hint.
            return new DialogStoragePermissionDeniedBinding((ScrollView) rootView, cancelButton, confirmButton,
                    settingsButton, icon, title, messageView, textView4);
        }
        // Example: if everything through 2131362679 is found but 2131362698 is null, that id's
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogStoragePermissionDeniedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogStoragePermissionDeniedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is the ScrollView itself; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_storage_permission_denied, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
