/*
 * Binds the cellular-use tip dialog: a LinearLayout root with two CornersButton actions, a
 * checkbox, a message text and a content container. inflate creates the view tree and passes its
 * root to bind, which checks seven ids in order and stops at the first missing one with a
 * NullPointerException naming it. The two title views it checks are required for binding but not
 * kept.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogUseCellularTipBinding implements ViewBinding {

    /**
     * Comes from the view handed to bind, cast to LinearLayout; the cast runs last, after all
     * seven lookups pass.
     */
    public final LinearLayout rootView;

    public final CornersButton firstButton;

    public final CornersButton secondButton;

    public final AppCompatCheckBox checkBox;

    public final TextView messageText;

    public final LinearLayout contentLayout;

    public DialogUseCellularTipBinding(LinearLayout rootView, CornersButton firstButton, CornersButton secondButton, AppCompatCheckBox checkBox, TextView messageText, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogUseCellularTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it only supplies layout
     * parameters for the detached root.
     */
    public static DialogUseCellularTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_use_cellular_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUseCellularTipBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any null lookup breaks here to the throw with id set to the view that was missing.
        missingId: {
            id = R.id.first_button;
            CornersButton firstButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            CornersButton secondButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.checkbox;
            // The found view must be an AppCompatCheckBox or a subclass, or the cast throws
            // ClassCastException instead of taking the missing-id path.
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewFinder.findChildViewById(id, rootView);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            // title_text and title_tip below must both exist for bind to return, although the
            // binding exposes neither.
            id = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_tip;
            TextView titleTip = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleTip == null) {
                break missingId;
            }

            return new DialogUseCellularTipBinding((LinearLayout) rootView, firstButton, secondButton, checkBox, messageText, contentLayout);
        }
        // Example: with second_button absent, id is still R.id.second_button when the block is
        // left, so that name is reported even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
