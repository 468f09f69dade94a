/*
 * Binds a ConstraintLayout-based dialog, exposing a divider, two buttons, two image views, a
 * LinearLayoutCompat container, a checkable text view and a title text. Instances come from bind
 * on an existing root or from inflate, which inflates the layout and passes its root to bind. bind
 * checks nine child ids in a fixed order, one more than it keeps, and throws on the first that is
 * absent, so removing any checked view from the layout makes binding fail.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogFocusLoseResumeDialogBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final CornersButton firstButton;
    public final CornersButton secondButton;
    public final ImageView firstIcon;
    public final LinearLayoutCompat container;
    public final ImageView secondIcon;
    public final CheckedTextView checkedText;
    public final TextView titleText;

    /**
     * Fields are assigned once here, so a binding stays tied to the view tree that was passed to
     * bind.
     */
    public DialogFocusLoseResumeDialogBinding(ConstraintLayout rootLayout, View divider, CornersButton firstButton, CornersButton secondButton, ImageView firstIcon, LinearLayoutCompat container, ImageView secondIcon, CheckedTextView checkedText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstIcon = firstIcon;
        this.container = container;
        this.secondIcon = secondIcon;
        this.checkedText = checkedText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Children are looked up one at a time, each only after the previous one was found; the last,
     * at 2131363272, must be present but is not passed to the constructor.
     */
    public static DialogFocusLoseResumeDialogBinding bind(View rootView) {
        int id;
        // id always holds the child currently being checked; e.g. with everything present up to
        // the container but no view at 2131362486, the chain stops there and the exception names
        // 2131362486.
        id = 2131361987;
        // The divider is taken as a plain View, so no cast can fail for it; every other lookup is
        // cast to its widget type.
        View divider = ViewFinder.find(2131361987, rootView);
        if (divider != null) {
            id = 2131362058;
            CornersButton firstButton = (CornersButton) ViewFinder.find(2131362058, rootView);
            if (firstButton != null) {
                id = 2131362075;
                CornersButton secondButton = (CornersButton) ViewFinder.find(2131362075, rootView);
                if (secondButton != null) {
                    id = 2131362137;
                    ImageView firstIcon = (ImageView) ViewFinder.find(2131362137, rootView);
                    if (firstIcon != null) {
                        id = 2131362156;
                        LinearLayoutCompat container = (LinearLayoutCompat) ViewFinder.find(2131362156, rootView);
                        if (container != null) {
                            id = 2131362486;
                            ImageView secondIcon = (ImageView) ViewFinder.find(2131362486, rootView);
                            if (secondIcon != null) {
                                id = 2131362746;
                                CheckedTextView checkedText = (CheckedTextView) ViewFinder.find(2131362746, rootView);
                                if (checkedText != null) {
                                    id = 2131363254;
                                    TextView titleText = (TextView) ViewFinder.find(2131363254, rootView);
                                    if (titleText != null) {
                                        id = 2131363272;
                                        TextView text = (TextView) ViewFinder.find(2131363272, rootView);
                                        if (text != null) {
                                            // The root itself must be a ConstraintLayout for this
                                            // cast to succeed.
                                            return new DialogFocusLoseResumeDialogBinding((ConstraintLayout) rootView, divider, firstButton, secondButton, firstIcon, container, secondIcon, checkedText, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogFocusLoseResumeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFocusLoseResumeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned root is what bind inspects; attachToParent true
        // requires a non-null parent.
        final View root = inflater.inflate(2131558511, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
