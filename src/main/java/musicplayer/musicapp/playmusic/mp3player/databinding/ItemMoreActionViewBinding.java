/*
 * Binds a layout with a ConstraintLayout root and keeps typed references to two images and three
 * text views found under it by fixed ids. inflate creates the tree and hands it to bind. bind
 * checks six ids in a fixed order, including a Barrier. The first one absent stops the chain and
 * raises a NullPointerException naming that id. The binding is constructed only when all six are
 * present.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemMoreActionViewBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;
    public final ImageView imageView5;
    public final TextView titleTv;
    public final ImageView nextIv;
    public final TextView desTv;
    public final TextView percentTv;
    /**
     * The arguments are stored in the same order they are passed, and bind supplies them in that
     * order.
     */
    public ItemMoreActionViewBinding(ConstraintLayout rootView, ImageView imageView5, TextView titleTv, ImageView nextIv, TextView desTv, TextView percentTv) {
        this.rootView = rootView;
        this.imageView5 = imageView5;
        this.titleTv = titleTv;
        this.nextIv = nextIv;
        this.desTv = desTv;
        this.percentTv = percentTv;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemMoreActionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * inflate(inflater) passes a null parent with attachToParent false, so that path never touches
     * the parent. Here the tree is inflated detached and added to parent only when asked, before
     * bind runs.
     */
    public static ItemMoreActionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558664, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemMoreActionViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each id is recorded just before its lookup so that the failure message can name the
            // view that was absent. For example, if the Barrier lookup returns null, id is left at
            // 2131361993.
            id = 2131361992;
            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(2131361992, rootView);
            if (imageView5 != null) {
                id = 2131361993;
                // The Barrier is required but only tested for presence; it is not kept in the
                // binding.
                if ((Barrier) ViewFinder.findChildViewById(2131361993, rootView) != null) {
                    id = 2131362287;
                    TextView titleTv = (TextView) ViewFinder.findChildViewById(2131362287, rootView);
                    if (titleTv != null) {
                        id = 2131362418;
                        ImageView nextIv = (ImageView) ViewFinder.findChildViewById(2131362418, rootView);
                        if (nextIv != null) {
                            id = 2131363075;
                            TextView desTv = (TextView) ViewFinder.findChildViewById(2131363075, rootView);
                            if (desTv != null) {
                                id = 2131363132;
                                TextView percentTv = (TextView) ViewFinder.findChildViewById(2131363132, rootView);
                                if (percentTv != null) {
                                    // Reached only when every lookup succeeded; the root cast
                                    // throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    return new ItemMoreActionViewBinding((ConstraintLayout) rootView, imageView5, titleTv, nextIv, desTv, percentTv);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry, in
        // which case that exception replaces the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
