/*
 * Binds the menu provider item layout, rooted in a ConstraintLayout, to a shapeable image and a
 * plain image. inflate loads R.layout.view_menu_provider and optionally attaches it, then bind
 * finds both children by id. A missing child yields a NullPointerException naming its resource. A
 * root of another type yields a ClassCastException, raised only after both lookups succeed.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewMenuProviderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconImage;

    public final ShapeableImageView shapeImage;

    public static ViewMenuProviderBinding bind(final View root) {
        // id starts at the shapeImage lookup and moves to the icon lookup only after shapeImage is
        // found, so the message names whichever child was absent first.
        int id = 2131361992;

        final ShapeableImageView shapeImage = ViewFinder.findChildView(2131361992, root);

        if (shapeImage != null) {
            id = 2131362418;

            final ImageView iconImage = ViewFinder.findChildView(2131362418, root);

            if (iconImage != null) return new ViewMenuProviderBinding((ConstraintLayout) root, shapeImage,
                    iconImage);
        }

        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                .getResourceName(id)));
    }

    public static ViewMenuProviderBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMenuProviderBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                  final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.view_menu_provider, parent, false);

        // Attaching happens after inflation with attachToRoot false, so parent must be non-null
        // when attachToParent is true.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Stores both views unchecked; callers that skip bind take on ensuring they are non-null.
     */
    public ViewMenuProviderBinding(final ConstraintLayout root, final ShapeableImageView shapeImage,
                                   final ImageView iconImage) {
        this.root = root;
        this.shapeImage = shapeImage;
        this.iconImage = iconImage;
    }
}
