/*
 * Binds a layout with a ConstraintLayout root and keeps four children: two plain Views, a
 * ShadowLayout and a MusicShapeableImageView. bind looks up each child by fixed id in a set order
 * and builds the binding only when all four are found. The first missing child ends the search
 * with a NullPointerException naming its id. inflate creates the tree and hands it to bind.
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

public final class ItemNowplayingCoverRectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bottomView;
    public final View topView;
    public final ShadowLayout shadowLayout;
    public final MusicShapeableImageView coverImage;
    /**
     * The image argument cover3dImage is stored in coverImage; the other arguments map to fields
     * of the same name.
     */
    public ItemNowplayingCoverRectBinding(ConstraintLayout rootView, View bottomView, View topView, ShadowLayout shadowLayout, MusicShapeableImageView cover3dImage) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.topView = topView;
        this.shadowLayout = shadowLayout;
        this.coverImage = cover3dImage;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemNowplayingCoverRectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemNowplayingCoverRectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and then added to parent only on request;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558669, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemNowplayingCoverRectBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362003;
            // The two plain Views need no cast, so any view type with these ids is accepted.
            View bottomView = ViewFinder.findChildViewById(2131362003, rootView);
            if (bottomView != null) {
                id = 2131362004;
                View topView = ViewFinder.findChildViewById(2131362004, rootView);
                if (topView != null) {
                    // The shadow and image ids match those in the oval cover binding, but here
                    // they are looked up under a different layout root.
                    id = 2131362174;
                    ShadowLayout shadowLayout = (ShadowLayout) ViewFinder.findChildViewById(2131362174, rootView);
                    if (shadowLayout != null) {
                        id = 2131362491;
                        MusicShapeableImageView cover3dImage = (MusicShapeableImageView) ViewFinder.findChildViewById(2131362491, rootView);
                        if (cover3dImage != null) {
                            // All four children are non-null at this point; only the root cast can
                            // still fail, with ClassCastException.
                            return new ItemNowplayingCoverRectBinding((ConstraintLayout) rootView, bottomView, topView, shadowLayout, cover3dImage);
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the last value assigned before a null lookup. For example, a missing topView
        // leaves 2131362004, whose name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
