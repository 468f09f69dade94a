/*
 * Binds an inflated view tree with a ConstraintLayout root that holds one NowPlayingFavouriteView
 * and two MarqueeCompatTextViews. inflate creates the views and hands the root to bind. bind
 * checks the three children in order and passes them to the constructor.
 * FragmentNowplayingV2Binding.bind also calls bind on a child view of its own layout, so that
 * child must hold these same three views.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.android.player.widget.text.MarqueeCompatTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView;

import views.ViewFinder;

public final class FragmentNowplayingSubInfoBinding implements ViewBinding {
    public final NowPlayingFavouriteView favouriteView;
    /**
     * This holds the same object as favouriteView, and the constructor assigns both fields from
     * one argument.
     */
    public final NowPlayingFavouriteView coverBinding;
    public final ConstraintLayout rootView;
    public final MarqueeCompatTextView titleView;
    public final MarqueeCompatTextView tvAuthor;
    public final MarqueeCompatTextView artistView;

    /**
     * The first text view becomes titleView. The second fills both tvAuthor and artistView, so
     * those two fields always point to the same view.
     */
    public FragmentNowplayingSubInfoBinding(ConstraintLayout constraintLayout, NowPlayingFavouriteView nowPlayingFavouriteView, MarqueeCompatTextView marqueeCompatTextView, MarqueeCompatTextView marqueeCompatTextView2) {
        this.rootView = constraintLayout;
        this.favouriteView = nowPlayingFavouriteView;
        this.coverBinding = nowPlayingFavouriteView;
        this.titleView = marqueeCompatTextView;
        this.tvAuthor = marqueeCompatTextView2;
        // This reads tvAuthor, which is already assigned on the line above, so the order of these
        // two lines matters.
        this.artistView = this.tvAuthor;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true, viewGroup must be non-null, because only that path calls addView on it.
     */
    public static FragmentNowplayingSubInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558585, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubInfoBinding bind(View view) {
        // i follows the current lookup id so the exception can name the missing view. For example,
        // if the third lookup fails, i is 2131363001.
        int i = 2131362321;
        NowPlayingFavouriteView nowPlayingFavouriteView = (NowPlayingFavouriteView) ViewFinder.find(2131362321, view);
        if (nowPlayingFavouriteView != null) {
            i = 2131362990;
            MarqueeCompatTextView marqueeCompatTextView = (MarqueeCompatTextView) ViewFinder.find(2131362990, view);
            if (marqueeCompatTextView != null) {
                i = 2131363001;
                MarqueeCompatTextView marqueeCompatTextView2 = (MarqueeCompatTextView) ViewFinder.find(2131363001, view);
                if (marqueeCompatTextView2 != null) {
                    // The argument order matches the lookup order: favourite view, then the text
                    // view for 2131362990, then the one for 2131363001. The cast needs view itself
                    // to be a ConstraintLayout.
                    return new FragmentNowplayingSubInfoBinding((ConstraintLayout) view, nowPlayingFavouriteView, marqueeCompatTextView, marqueeCompatTextView2);
                }
            }
        }
        // The message ends with the resource name of i, so it names the first lookup that returned
        // null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
