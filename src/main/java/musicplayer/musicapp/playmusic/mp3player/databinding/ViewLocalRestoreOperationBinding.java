/*
 * Binds an already-inflated local restore operation view and keeps its title text and icon image.
 * bind looks up four child ids in order and throws a NullPointerException naming the first one
 * missing. The third and fourth ids are checked for presence only. There is no inflate method, so
 * the caller supplies the view.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewLocalRestoreOperationBinding implements ViewBinding {
    public final View root;

    public final ImageView iconImage;

    public final TextView titleText;

    public static ViewLocalRestoreOperationBinding bind(final View root) {
        // Lookup order is title, icon, then the two presence checks. For example, if only the last
        // child is missing, id ends at 2131363132 and the message names it.
        int id = 2131362207;

        final TextView titleText = ViewFinder.findChildView(2131362207, root);

        if (titleText != null) {
            id = 2131362288;

            final ImageView iconImage = ViewFinder.findChildView(2131362288, root);

            if (iconImage != null) {
                id = 2131362418;

                if (ViewFinder.findChildView(2131362418, root) != null) {
                    id = 2131363132;

                    if (ViewFinder.findChildView(2131363132, root) != null)
                        return new ViewLocalRestoreOperationBinding(root, iconImage, titleText);
                }
            }
        }

        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                .getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Parameters come as icon then title while the assignments run title first. The fields are
     * independent, so the assignment order has no effect.
     */
    public ViewLocalRestoreOperationBinding(final View root, final ImageView iconImage, final TextView titleText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
