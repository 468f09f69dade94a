/*
 * Wraps the upgrade dialog layout in a binding that holds direct, typed references to its views,
 * so callers skip repeated lookups. Both inflate overloads end in bind, which runs eight id
 * lookups in a fixed order. It then either builds the binding from six of the found views plus the
 * root, or throws a NullPointerException that names the first id it could not find. Every field is
 * final and set once by the constructor.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogUpgradeViewBinding implements ViewBinding {

    /**
     * bind casts the given root to ConstraintLayout only at the final step, after all lookups have
     * passed, so a layout whose root is another type fails there with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final View dividerView;

    public final ImageView iconImage;

    public final ImageView closeImage;

    public final TextView titleText;

    public final TextView messageText;

    public final CornersButton confirmButton;

    public DialogUpgradeViewBinding(ConstraintLayout rootView, View dividerView, ImageView iconImage, ImageView closeImage, TextView titleText, TextView messageText, CornersButton confirmButton) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogUpgradeViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and then added by hand when requested, so parent only
     * lends layout parameters unless attachToParent is true; in that case parent must not be null,
     * or addView throws NullPointerException.
     */
    public static DialogUpgradeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_upgrade_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUpgradeViewBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below with id still
        // holding the failing id; the return is reached only when all eight succeed.
        missingId: {
            id = R.id.dialog_divider;
            View dividerView = ViewFinder.findChildViewById(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.upgrade_title;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            // bind requires this view even though no field keeps it, so removing upgrade_tip from
            // the layout makes every bind call throw.
            id = R.id.upgrade_tip;
            TextView titleTip = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleTip == null) {
                break missingId;
            }

            id = R.id.upgrade_message;
            TextView messageText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.lav_hit;
            LottieAnimationView lavHit = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (lavHit == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            CornersButton confirmButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (confirmButton == null) {
                break missingId;
            }

            return new DialogUpgradeViewBinding((ConstraintLayout) rootView, dividerView, iconImage, closeImage, titleText, messageText, confirmButton);
        }
        // This local shares the block label's name, which Java allows because labels live in their
        // own namespace. Example: a layout without close_image leaves id at R.id.close_image, so
        // the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
