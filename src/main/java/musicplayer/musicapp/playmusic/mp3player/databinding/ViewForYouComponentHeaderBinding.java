/*
 * Binds a for-you header view that was already built elsewhere to a holder with seven typed
 * children, including two touch-scale buttons, two shapeable images, a Lottie animation and a
 * custom playlist view. Unlike the FAQ bindings it has no inflate methods, and its root is kept as
 * a plain View without a cast, so any view containing the required ids can be bound.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView;
import musicplayer.musicapp.playmusic.mp3player.widget.TouchScaleFrameLayout;

import views.ViewFinder;

public final class ViewForYouComponentHeaderBinding implements ViewBinding {
    public final LottieAnimationView animation;

    public final FrameLayout frame;

    /**
     * Taken from sync_button; the image and animation fields come from sync_image and sync_lottie.
     */
    public final TouchScaleFrameLayout leftButton;

    /**
     * Kept as a plain View, because bind never casts the root.
     */
    public final View root;

    public final ShapeableImageView image;

    public final ForYouDorveLioView playlistView;

    /**
     * Taken from view_right_button, with rightImage from view_right_image.
     */
    public final TouchScaleFrameLayout rightButton;

    public final ShapeableImageView rightImage;

    /**
     * The parameter order is frame, playlistView, leftButton, image, animation, rightButton,
     * rightImage, which differs from the field declaration order; positional callers must follow
     * this list.
     */
    public ViewForYouComponentHeaderBinding(View rootView, FrameLayout frame2,
            ForYouDorveLioView playlistView2, TouchScaleFrameLayout leftButton2,
            ShapeableImageView image2, LottieAnimationView animation2,
            TouchScaleFrameLayout rightButton2, ShapeableImageView rightImage2) {
        this.root = rootView;
        this.frame = frame2;
        this.playlistView = playlistView2;
        this.leftButton = leftButton2;
        this.image = image2;
        this.animation = animation2;
        this.rightButton = rightButton2;
        this.rightImage = rightImage2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * There are seven lookups, and every result is kept: frame, playlist_view, sync_button,
     * sync_image, sync_lottie, view_right_button, view_right_image. id advances before each
     * lookup, so if sync_lottie is missing after the first four succeed, the exception names
     * sync_lottie.
     */
    public static ViewForYouComponentHeaderBinding bind(View rootView) {
        int id = R.id.frame;
        FrameLayout frame2 = ViewFinder.find(R.id.frame, rootView);
        if (frame2 != null) {
            id = R.id.playlist_view;
            ForYouDorveLioView playlistView2 = ViewFinder.find(R.id.playlist_view, rootView);
            if (playlistView2 != null) {
                id = R.id.sync_button;
                TouchScaleFrameLayout leftButton2 = ViewFinder.find(R.id.sync_button, rootView);
                if (leftButton2 != null) {
                    id = R.id.sync_image;
                    ShapeableImageView image2 = ViewFinder.find(R.id.sync_image, rootView);
                    if (image2 != null) {
                        id = R.id.sync_lottie;
                        LottieAnimationView animation2 = ViewFinder.find(R.id.sync_lottie, rootView);
                        if (animation2 != null) {
                            id = R.id.view_right_button;
                            TouchScaleFrameLayout rightButton2 = ViewFinder.find(R.id.view_right_button, rootView);
                            if (rightButton2 != null) {
                                id = R.id.view_right_image;
                                ShapeableImageView rightImage2 = ViewFinder.find(R.id.view_right_image, rootView);
                                if (rightImage2 != null) {
                                    // rootView is passed through unchanged, so no
                                    // ClassCastException is possible on the root here.
                                    return new ViewForYouComponentHeaderBinding(rootView, frame2, playlistView2, leftButton2, image2, animation2, rightButton2, rightImage2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins a decoded prefix with the resource name of the first child that was
        // missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }
}
