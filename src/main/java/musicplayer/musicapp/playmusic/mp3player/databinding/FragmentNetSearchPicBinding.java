/*
 * Binds a layout with a constraint-layout root and two required children: a progress bar and a
 * frame. inflate creates the tree, and bind checks each child in order before building the
 * binding. When a child is missing, bind throws NullPointerException carrying that child's
 * resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentNetSearchPicBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public FragmentNetSearchPicBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
    }

    public static FragmentNetSearchPicBinding bind(View view) {
        // i tracks the id being checked so the throw reports the failing one.
        int i = 2131362832;
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(i, view);
        if (progressBar != null) {
            i = 2131363325;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(i, view);
            if (frameLayout != null) {
                // The root must be a ConstraintLayout for this cast to succeed.
                return new FragmentNetSearchPicBinding((ConstraintLayout) view, progressBar, frameLayout);
            }
        }
        // Reports the resource name of the first required view that is missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static FragmentNetSearchPicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentNetSearchPicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching is done by addView only when z is true; the inflater itself is told never to
        // attach.
        View inflate = layoutInflater.inflate(2131558579, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
