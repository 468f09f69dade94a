/*
 * Binds the shimmer loading layout, whose root is itself a ShimmerFrameLayout holding a
 * RecyclerView and a LinearLayoutCompat. inflate inflates R.layout.view_shimmer_loading, adds it
 * to the parent only on request, then hands it to bind. bind checks both children and throws
 * naming the first one missing. The root appears twice in the binding, as root and as
 * shimmerLayout.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.misc.shimmer.ShimmerFrameLayout;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewShimmerLoadingBinding implements ViewBinding {
    public final ShimmerFrameLayout root;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayoutCompat container;

    public ViewShimmerLoadingBinding(ShimmerFrameLayout root, RecyclerView recyclerView,
                                     ShimmerFrameLayout shimmerLayout, LinearLayoutCompat container) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.container = container;
    }

    public static ViewShimmerLoadingBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
        if (recyclerView != null) {
            // The bound view is cast rather than looked up, so root and shimmerLayout are the same
            // object; a root of any other type fails here with ClassCastException.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) view;
            id = R.id.searchViewLayout;
            // The child stored as container is the one with id searchViewLayout.
            LinearLayoutCompat container = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.searchViewLayout, view);
            if (container != null) {
                return new ViewShimmerLoadingBinding(shimmerLayout, recyclerView, shimmerLayout, container);
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    public static ViewShimmerLoadingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root is not added to any view
        // group.
        return inflate(inflater, null, false);
    }

    public static ViewShimmerLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent's layout params apply to root
        // while leaving the adding to the explicit addView below.
        View root = inflater.inflate(R.layout.view_shimmer_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
