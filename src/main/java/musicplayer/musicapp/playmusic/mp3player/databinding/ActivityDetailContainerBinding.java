/*
 * Binds the activity_detail_container layout, exposing its root ConstraintLayout and the
 * FrameLayout detailContainer. The inflate overloads inflate without attaching, optionally add the
 * root to a parent, then call bind. bind requires two child ids to be present and throws a
 * NullPointerException naming the first absent one.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew;

import views.ViewFinder;

/**
 * Every field is final and assigned once in the constructor.
 */
public final class ActivityDetailContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout detailContainer;

    public ActivityDetailContainerBinding(ConstraintLayout rootView,
                                          FrameLayout detailContainer) {
        this.rootView = rootView;
        this.detailContainer = detailContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityDetailContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailContainerBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root rather than the parent. A null
        // parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_detail_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null result from a lookup counts as missing. Ids are checked in the order written, and the
     * first failure ends the search.
     */
    public static ActivityDetailContainerBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // This id is checked first, so a layout lacking both ids reports bottomPlayerVew in
            // the exception.
            id = R.id.bottomPlayerVew;
            BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) ViewFinder.findChildViewById(id, rootView);
            if (bottomPlayerVew == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            FrameLayout detailContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (detailContainer == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout, otherwise
            // ClassCastException is thrown.
            return new ActivityDetailContainerBinding((ConstraintLayout) rootView, detailContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
