/*
 * Binds a layout with a ConstraintLayout root and keeps two MusicShapeableImageViews and one plain
 * View. bind checks five children in order, including a ShapeableImageView and a ConstraintLayout
 * Layer. Those two are required but are not stored. The binding is built only when every child is
 * found. Otherwise a NullPointerException names the first id missing.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class ItemNowplayingCoverVilylBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MusicShapeableImageView coverImage;
    public final MusicShapeableImageView vinylImage;
    public final View overlayView;
    /**
     * Parameter names differ from field names: cover3dImage goes to coverImage, secondCoverImage
     * to vinylImage and view3 to overlayView.
     */
    public ItemNowplayingCoverVilylBinding(ConstraintLayout rootView, MusicShapeableImageView cover3dImage, MusicShapeableImageView secondCoverImage, View view3) {
        this.rootView = rootView;
        this.coverImage = cover3dImage;
        this.vinylImage = secondCoverImage;
        this.overlayView = view3;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemNowplayingCoverVilylBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemNowplayingCoverVilylBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflated view is added to parent before bind runs, so
        // parent must not be null then.
        View root = inflater.inflate(2131558671, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemNowplayingCoverVilylBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362486;
            // This ShapeableImageView must be present, but only its existence is used.
            ShapeableImageView discImage = (ShapeableImageView) ViewFinder.findChildViewById(2131362486, rootView);
            if (discImage != null) {
                id = 2131362491;
                MusicShapeableImageView cover3dImage = (MusicShapeableImageView) ViewFinder.findChildViewById(2131362491, rootView);
                if (cover3dImage != null) {
                    id = 2131362494;
                    MusicShapeableImageView secondCoverImage = (MusicShapeableImageView) ViewFinder.findChildViewById(2131362494, rootView);
                    if (secondCoverImage != null) {
                        // The root cast runs only after three lookups pass, so a root of the wrong
                        // type with an earlier child missing still reports the missing id.
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        id = 2131362898;
                        // The Layer is checked for presence only and is not kept.
                        if ((Layer) ViewFinder.findChildViewById(2131362898, rootView) != null) {
                            id = 2131363287;
                            View view3 = ViewFinder.findChildViewById(2131363287, rootView);
                            if (view3 != null) {
                                // All required children exist here; the already-cast root and
                                // three views form the binding.
                                return new ItemNowplayingCoverVilylBinding(layout, cover3dImage, secondCoverImage, view3);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only the failure path reaches this line; id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
