/*
 * Binds an inflated view tree with a ConstraintLayout root that holds one TextView. inflate builds
 * the views and calls bind, which wraps the root once the TextView is found.
 * FragmentNowplayingV2Binding also calls bind on a child of its own layout, so that child must be
 * a ConstraintLayout holding this TextView.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentNowplayingSubTimeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView timeView;

    public FragmentNowplayingSubTimeBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.timeView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubTimeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is used for layout params during inflation and is added to only when z is true, so
     * z true needs a non-null viewGroup.
     */
    public static FragmentNowplayingSubTimeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558591, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubTimeBinding bind(View view) {
        // With only one required child there is no tracking variable, and the id appears directly
        // in the lookup and in the exception.
        TextView textView = (TextView) ViewFinder.find(2131363126, view);
        if (textView != null) {
            // The cast needs view to be a ConstraintLayout, and that includes the child view
            // FragmentNowplayingV2Binding passes in.
            return new FragmentNowplayingSubTimeBinding((ConstraintLayout) view, textView);
        }
        // The message ends with the resource name of id 2131363126.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(2131363126)));
    }
}
