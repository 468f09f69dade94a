/*
 * Binds a large layout with a constraint-layout root, typed for many custom player views. bind
 * checks each required id in turn and throws NullPointerException naming the first one missing.
 * After every required view is found, it looks up several more ids that are not checked, so their
 * fields can end up null. Many final fields are second names for one view, and the constructor
 * assigns them from the same argument. Code that sets a property through one name therefore sees
 * it through the other.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.misc.NestedScrollableHost;
import dev.android.player.widget.text.MarqueeCompatTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.FullPlayerCover;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.TouchRelayView;
import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView;

import views.ViewFinder;

public final class FragmentNowplayingFullBinding implements ViewBinding {
    /**
     * Fields come in pairs that refer to one object. favouriteImage and playerCover are one view,
     * and so are first and firstCover, and second and secondCover.
     */
    public final NowPlayingFavouriteView favouriteImage;
    public final NowPlayingFavouriteView playerCover;
    public final FullPlayerCover first;
    public final FullPlayerCover firstCover;
    public final AppCompatImageView firstRightActionImage;
    public final MarqueeCompatTextView firstTitle;
    public final MarqueeCompatTextView tvTitle;
    public final Group group;
    public final NestedScrollableHost groupContainer;
    public final NestedScrollableHost scrollHost;
    public final ShapeableImageView nextImage;
    public final FullPlayerCover second;
    public final FullPlayerCover secondCover;
    public final AppCompatImageView secondRightActionImage;
    public final MarqueeCompatTextView secondTitle;
    public final MarqueeCompatTextView tvArtist;
    public final ConstraintLayout rootView;
    public final TextView savedCurrentArtist;
    public final TextView guideView;
    public final MarqueeCompatTextView logoView;
    public final PlayerOperateViewNew seek;
    public final PlayerOperateViewNew operateView;
    public final TouchRelayView touchRelayView;
    public final TouchRelayView touchRelay;
    // The cover and background frames, the close and album buttons and the hint of the full-screen page.
    public FrameLayout coverFrame;
    public FrameLayout backgroundFrame;
    public AppCompatImageView closeButton;
    public TextView hintView;
    public AppCompatImageView albumButton;

    /**
     * The constructor sets only the final fields. The five non-final frame and button fields stay
     * null unless bind fills them, so a binding built directly by this constructor lacks them.
     */
    public FragmentNowplayingFullBinding(ConstraintLayout constraintLayout, NowPlayingFavouriteView nowPlayingFavouriteView, FullPlayerCover fullPlayerCover, FullPlayerCover fullPlayerCover2, Group group, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MarqueeCompatTextView marqueeCompatTextView, MarqueeCompatTextView marqueeCompatTextView2, NestedScrollableHost nestedScrollableHost, ShapeableImageView shapeableImageView, TextView textView, TouchRelayView touchRelayView, PlayerOperateViewNew playerOperateViewNew) {
        this.rootView = constraintLayout;
        this.favouriteImage = nowPlayingFavouriteView;
        this.playerCover = this.favouriteImage;
        this.first = fullPlayerCover;
        this.firstCover = this.first;
        this.firstRightActionImage = appCompatImageView;
        this.second = fullPlayerCover2;
        this.secondCover = this.second;
        this.secondRightActionImage = appCompatImageView2;
        this.firstTitle = marqueeCompatTextView;
        this.tvTitle = this.firstTitle;
        this.secondTitle = marqueeCompatTextView2;
        this.tvArtist = this.secondTitle;
        this.group = group;
        this.groupContainer = nestedScrollableHost;
        this.scrollHost = this.groupContainer;
        this.nextImage = shapeableImageView;
        // savedCurrentArtist and guideView both get the same TextView argument.
        this.savedCurrentArtist = textView;
        this.guideView = textView;
        // logoView copies tvArtist, which is secondTitle, so logoView, tvArtist and secondTitle
        // are all the second marquee text view.
        this.logoView = this.tvArtist;
        this.seek = playerOperateViewNew;
        this.operateView = this.seek;
        this.touchRelayView = touchRelayView;
        // touchRelay and touchRelayView refer to one view.
        this.touchRelay = this.touchRelayView;
    }

    public static FragmentNowplayingFullBinding bind(View view) {
        // i is set before each required lookup, so the throw at the end reports the id whose check
        // failed.
        int i = 2131362321;
        NowPlayingFavouriteView nowPlayingFavouriteView = (NowPlayingFavouriteView) ViewFinder.find(i, view);
        if (nowPlayingFavouriteView != null) {
            i = 2131362348;
            FullPlayerCover fullPlayerCover = (FullPlayerCover) ViewFinder.find(i, view);
            if (fullPlayerCover != null) {
                i = 2131362349;
                FullPlayerCover fullPlayerCover2 = (FullPlayerCover) ViewFinder.find(i, view);
                if (fullPlayerCover2 != null) {
                    i = 2131362389;
                    Group group = (Group) ViewFinder.find(i, view);
                    if (group != null) {
                        i = 2131362514;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(i, view);
                        if (appCompatImageView != null) {
                            i = 2131362524;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.find(i, view);
                            if (appCompatImageView2 != null) {
                                i = 2131362990;
                                MarqueeCompatTextView marqueeCompatTextView = (MarqueeCompatTextView) ViewFinder.find(i, view);
                                if (marqueeCompatTextView != null) {
                                    i = 2131363001;
                                    MarqueeCompatTextView marqueeCompatTextView2 = (MarqueeCompatTextView) ViewFinder.find(i, view);
                                    if (marqueeCompatTextView2 != null) {
                                        i = 2131363067;
                                        NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewFinder.find(i, view);
                                        if (nestedScrollableHost != null) {
                                            i = 2131363124;
                                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.find(i, view);
                                            if (shapeableImageView != null) {
                                                i = 2131363126;
                                                TextView textView = (TextView) ViewFinder.find(i, view);
                                                if (textView != null) {
                                                    i = 2131363164;
                                                    TouchRelayView touchRelayView = (TouchRelayView) ViewFinder.find(i, view);
                                                    if (touchRelayView != null) {
                                                        i = 2131363299;
                                                        PlayerOperateViewNew playerOperateViewNew = (PlayerOperateViewNew) ViewFinder.find(i, view);
                                                        if (playerOperateViewNew != null) {
                                                            // This point is reached only once every required
                                                            // lookup above has returned a view. The root must be
                                                            // a ConstraintLayout for the cast.
                                                            FragmentNowplayingFullBinding binding = new FragmentNowplayingFullBinding((ConstraintLayout) view, nowPlayingFavouriteView, fullPlayerCover, fullPlayerCover2, group, appCompatImageView, appCompatImageView2, marqueeCompatTextView, marqueeCompatTextView2, nestedScrollableHost, shapeableImageView, textView, touchRelayView, playerOperateViewNew);
                                                            // These lookups use ids from the R class and run
                                                            // with no null checks. A null result here does not
                                                            // make bind throw, so code reading these fields must
                                                            // handle null.
                                                            binding.coverFrame = ViewFinder.find(musicplayer.musicapp.playmusic.mp3player.R.id.full_cover_frame, view);
                                                            binding.backgroundFrame = ViewFinder.find(musicplayer.musicapp.playmusic.mp3player.R.id.full_background_frame, view);
                                                            binding.closeButton = ViewFinder.find(musicplayer.musicapp.playmusic.mp3player.R.id.full_close_button, view);
                                                            binding.hintView = ViewFinder.find(musicplayer.musicapp.playmusic.mp3player.R.id.full_hint_view, view);
                                                            binding.albumButton = ViewFinder.find(musicplayer.musicapp.playmusic.mp3player.R.id.full_album_button, view);
                                                            // The returned binding has every final field
                                                            // non-null, while the five extra fields may or may
                                                            // not be set.
                                                            return binding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first required view that is missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static FragmentNowplayingFullBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with no attach returns a root with no parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentNowplayingFullBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The root is inflated unattached. It is added to the parent by addView only when z is
        // true, after which bind runs.
        View inflate = layoutInflater.inflate(2131558581, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        // Returns the root passed to bind, which is also the root of every view looked up.
        return this.rootView;
    }
}
