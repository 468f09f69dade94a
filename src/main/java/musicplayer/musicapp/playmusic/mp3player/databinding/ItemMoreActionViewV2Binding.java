/*
 * Binds a layout with a ConstraintLayout root, but keeps only the root and one FrameLayout
 * container. bind still requires six child views with fixed ids, found in a set order. Any view
 * that is missing ends the chain and causes a NullPointerException naming its id. inflate creates
 * the tree, optionally adds it to a parent, then delegates to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemMoreActionViewV2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The only child reference that survives binding; the other five views found by bind are
     * discarded.
     */
    public final FrameLayout videoViewContainer;
    public ItemMoreActionViewV2Binding(ConstraintLayout rootView, FrameLayout videoViewContainer) {
        this.rootView = rootView;
        this.videoViewContainer = videoViewContainer;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemMoreActionViewV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemMoreActionViewV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the parent's layout params apply but the view
        // is not yet added; the explicit addView below does the attaching.
        View root = inflater.inflate(2131558665, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemMoreActionViewV2Binding bind(View rootView) {
        int id;
        missingId:
        {
            // The ids are checked in this order. The first null result leaves id at that value and
            // breaks to the error path, so later views are never looked up.
            id = 2131362207;
            TextView desTv = (TextView) ViewFinder.findChildViewById(2131362207, rootView);
            if (desTv != null) {
                id = 2131362418;
                ImageView nextIv = (ImageView) ViewFinder.findChildViewById(2131362418, rootView);
                if (nextIv != null) {
                    id = 2131362422;
                    FrameLayout videoViewContainer = (FrameLayout) ViewFinder.findChildViewById(2131362422, rootView);
                    if (videoViewContainer != null) {
                        id = 2131362554;
                        TextView percentTv = (TextView) ViewFinder.findChildViewById(2131362554, rootView);
                        if (percentTv != null) {
                            id = 2131363132;
                            TextView titleTv = (TextView) ViewFinder.findChildViewById(2131363132, rootView);
                            if (titleTv != null) {
                                id = 2131363134;
                                // Like the four text and image views before it, this one is local
                                // only; its lookup matters solely as a presence check.
                                TextView titleTv1 = (TextView) ViewFinder.findChildViewById(2131363134, rootView);
                                if (titleTv1 != null) {
                                    // Only the root and the container reach the constructor,
                                    // though all six lookups must succeed to get here.
                                    return new ItemMoreActionViewV2Binding((ConstraintLayout) rootView, videoViewContainer);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message is built from the resource name of the id that failed, appended to a decoded
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
