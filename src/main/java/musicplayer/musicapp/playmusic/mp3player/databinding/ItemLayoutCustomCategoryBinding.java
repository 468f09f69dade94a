/*
 * Gives typed access to the item_layout_custom_category layout. inflate builds the tree from that
 * layout, and bind checks that a view with the platform title id exists before wrapping the
 * LinearLayout root. Only the root is kept, so callers locate the title themselves.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemLayoutCustomCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemLayoutCustomCategoryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutCustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutCustomCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done by hand below so the
        // returned view is the item root, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_layout_custom_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutCustomCategoryBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = android.R.id.title;
            TextView title = (TextView) ViewFinder.find(id, rootView);
            if (title == null) {
                break missingId;
            }

            // The title view is only checked, not kept; a root that is not a LinearLayout makes
            // this cast throw.
            return new ItemLayoutCustomCategoryBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
