/*
 * Binds a layout whose root is a ConstraintLayout and exposes a ShadowLayout and a
 * MusicShapeableImageView found under it by fixed ids. inflate builds the tree, optionally
 * attaches it, then calls bind. bind constructs the binding only when both children exist.
 * Otherwise it throws a NullPointerException naming the missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;
import musicplayer.musicapp.playmusic.mp3player.view.shadow.ShadowLayout;

import views.ViewFinder;

public final class ItemNowplayingCoverOvalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MusicShapeableImageView coverImage;
    public final ShadowLayout shadowLayout;
    /**
     * The parameter order is shadow first, image second, which differs from the field order;
     * cover3dImage is stored as coverImage.
     */
    public ItemNowplayingCoverOvalBinding(ConstraintLayout rootView, ShadowLayout shadowLayout, MusicShapeableImageView cover3dImage) {
        this.rootView = rootView;
        this.shadowLayout = shadowLayout;
        this.coverImage = cover3dImage;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemNowplayingCoverOvalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemNowplayingCoverOvalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached and added to parent only when attachToParent is true, so
        // the view is never added twice.
        View root = inflater.inflate(2131558668, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemNowplayingCoverOvalBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The shadow is checked first, so when both views are absent the message names
            // 2131362174.
            id = 2131362174;
            ShadowLayout shadowLayout = (ShadowLayout) ViewFinder.findChildViewById(2131362174, rootView);
            if (shadowLayout != null) {
                id = 2131362491;
                MusicShapeableImageView cover3dImage = (MusicShapeableImageView) ViewFinder.findChildViewById(2131362491, rootView);
                if (cover3dImage != null) {
                    // Arguments follow the constructor's shadow-then-image order; swapping them
                    // would not compile because the types differ.
                    return new ItemNowplayingCoverOvalBinding((ConstraintLayout) rootView, shadowLayout, cover3dImage);
                }
            }
            break missingId;
        }
        // Only the failure path reaches here; the resource name of the last id tried becomes part
        // of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
