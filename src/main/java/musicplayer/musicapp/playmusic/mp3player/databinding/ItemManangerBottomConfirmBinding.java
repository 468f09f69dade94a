/*
 * Binds the item_mananger_bottom_confirm layout, keeping only its LinearLayout root. inflate
 * builds the tree from that layout. bind checks that the confirm button (a CornersButton) and the
 * space view (an ImageFilterView) are present before wrapping the root. Callers reach those
 * children through the root themselves.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemManangerBottomConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemManangerBottomConfirmBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManangerBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManangerBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params; the root is added afterwards only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_mananger_bottom_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManangerBottomConfirmBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.button_confirm;
            CornersButton buttonConfirm = (CornersButton) ViewFinder.find(id, rootView);
            if (buttonConfirm == null) {
                break missingId;
            }

            // The view with id space must be an ImageFilterView, or the cast throws before the
            // null check.
            id = R.id.space;
            ImageFilterView space = (ImageFilterView) ViewFinder.find(id, rootView);
            if (space == null) {
                break missingId;
            }

            // Both children were found; a root that is not a LinearLayout fails this cast.
            return new ItemManangerBottomConfirmBinding((LinearLayout) rootView);
        }
        // id names whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
