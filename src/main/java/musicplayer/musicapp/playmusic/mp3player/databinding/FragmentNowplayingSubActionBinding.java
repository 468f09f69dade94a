/*
 * Wraps an inflated view tree whose root is a ConstraintLayout. The inflate overloads turn a
 * layout resource into views and pass the root to bind. bind checks five descendant views one
 * after another and then builds the binding around the root. getRoot returns that root to meet the
 * ViewBinding contract.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.PlayPauseToggleButton;
import musicplayer.musicapp.playmusic.mp3player.widget.TouchScaleImageView;

import views.ViewFinder;

public final class FragmentNowplayingSubActionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FragmentNowplayingSubActionBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubActionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater with attachToRoot false, so it only supplies layout
     * params. The view is added to the parent by hand only when z is true, so z true needs a
     * non-null viewGroup.
     */
    public static FragmentNowplayingSubActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558584, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubActionBinding bind(View view) {
        // i always holds the id now being checked, so a null lookup drops out of the nested ifs
        // with i naming that view. For example, a failed third lookup leaves i at 2131362826 when
        // the exception is built.
        int i = 2131362741;
        TouchScaleImageView touchScaleImageView = (TouchScaleImageView) ViewFinder.find(2131362741, view);
        if (touchScaleImageView != null) {
            i = 2131362811;
            PlayPauseToggleButton playPauseToggleButton = (PlayPauseToggleButton) ViewFinder.find(2131362811, view);
            if (playPauseToggleButton != null) {
                i = 2131362826;
                TouchScaleImageView touchScaleImageView2 = (TouchScaleImageView) ViewFinder.find(2131362826, view);
                if (touchScaleImageView2 != null) {
                    i = 2131362867;
                    ImageView imageView = (ImageView) ViewFinder.find(2131362867, view);
                    if (imageView != null) {
                        i = 2131362975;
                        ImageView imageView2 = (ImageView) ViewFinder.find(2131362975, view);
                        if (imageView2 != null) {
                            // The cast needs view itself to be a ConstraintLayout. Any other root
                            // type throws ClassCastException, but only after all five checks pass.
                            return new FragmentNowplayingSubActionBinding((ConstraintLayout) view);
                        }
                    }
                }
            }
        }
        // The message ends with the resource name that Resources.getResourceName gives for i,
        // which names the first required view that returned null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
