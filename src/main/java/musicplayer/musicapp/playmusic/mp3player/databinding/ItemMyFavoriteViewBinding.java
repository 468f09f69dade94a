/*
 * Binds a layout with a LinearLayout root and keeps a cover image plus two text views. bind checks
 * six children by fixed id in order: a RelativeLayout, two ShapeableImageViews, an ImageView and
 * two TextViews. It stops at the first one missing and throws a NullPointerException naming it.
 * Three of the six are checked for presence only and are not stored.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemMyFavoriteViewBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; its type is fixed by the cast in bind.
     */
    public final LinearLayout rootView;
    public final ShapeableImageView coverIv;
    public final TextView titleTv;
    public final TextView artistView;
    public ItemMyFavoriteViewBinding(LinearLayout rootView, ShapeableImageView coverIv, TextView titleTv, TextView artistView) {
        this.rootView = rootView;
        this.coverIv = coverIv;
        this.titleTv = titleTv;
        this.artistView = artistView;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemMyFavoriteViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * When attachToParent is true the view is added to parent after inflation, so parent may be
     * null only when attachToParent is false.
     */
    public static ItemMyFavoriteViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558667, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemMyFavoriteViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The inner RelativeLayout is looked up first. If it is missing, no other view is
            // searched and id 2131362156 is reported.
            id = 2131362156;
            RelativeLayout clMusicHorizontalLite = (RelativeLayout) ViewFinder.findChildViewById(2131362156, rootView);
            if (clMusicHorizontalLite != null) {
                id = 2131362171;
                ShapeableImageView coverIv = (ShapeableImageView) ViewFinder.findChildViewById(2131362171, rootView);
                if (coverIv != null) {
                    id = 2131362175;
                    // This ShapeableImageView and the ImageView below are required but kept
                    // nowhere.
                    if ((ShapeableImageView) ViewFinder.findChildViewById(2131362175, rootView) != null) {
                        id = 2131362811;
                        if ((ImageView) ViewFinder.findChildViewById(2131362811, rootView) != null) {
                            id = 2131362990;
                            TextView titleTv = (TextView) ViewFinder.findChildViewById(2131362990, rootView);
                            if (titleTv != null) {
                                id = 2131363001;
                                TextView artistView = (TextView) ViewFinder.findChildViewById(2131363001, rootView);
                                if (artistView != null) {
                                    // The root cast happens only after all six lookups pass, so a
                                    // wrong root type surfaces as ClassCastException rather than a
                                    // missing-view error.
                                    return new ItemMyFavoriteViewBinding((LinearLayout) rootView, coverIv, titleTv, artistView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the value set just before the lookup that returned null, so the name
        // describes that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
