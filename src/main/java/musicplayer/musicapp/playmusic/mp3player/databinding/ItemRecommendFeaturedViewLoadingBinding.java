/*
 * Binds the item_recommend_featured_view_loading layout to an object holding its ConstraintLayout
 * root and a single thumbnail image. The inflate overloads inflate the layout and pass the root to
 * bind. Because bind has only one view to find, it checks it directly without a labeled block. If
 * the thumbnail is missing, bind throws a NullPointerException whose message ends with its
 * resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemRecommendFeaturedViewLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView thumbnail;

    public ItemRecommendFeaturedViewLoadingBinding(ConstraintLayout rootView,
            ShapeableImageView thumbnail) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and gets no parent layout params.
     */
    public static ItemRecommendFeaturedViewLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecommendFeaturedViewLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root matching layout params without attaching it.
        // addView below then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recommend_featured_view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecommendFeaturedViewLoadingBinding bind(View rootView) {
        int id = R.id.thumbnail;
        // A null result counts as missing. A view of the wrong type under this id fails the cast
        // with a ClassCastException.
        ShapeableImageView thumbnail = (ShapeableImageView) ViewFinder.findView(id, rootView);
        if (thumbnail == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }

        // This cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
        return new ItemRecommendFeaturedViewLoadingBinding((ConstraintLayout) rootView, thumbnail);
    }
}
