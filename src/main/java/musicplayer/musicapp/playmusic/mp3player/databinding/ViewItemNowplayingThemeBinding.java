/*
 * Binds the now-playing theme item layout, rooted in a ConstraintLayout, to six typed child views.
 * inflate builds the view from R.layout.view_item_nowplaying_theme, optionally adds it to a
 * parent, then calls bind. bind checks eight child ids in a fixed nested order, each only after
 * the previous one was found. It throws a NullPointerException naming the first missing id and
 * builds the binding only when all eight are present.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerThemePreviewImageView;

import views.ViewFinder;

public final class ViewItemNowplayingThemeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Group group;

    public final View firstView, secondView;

    public final LottieAnimationView animationView;

    public final ShapeableImageView shapeImage;

    public final PlayerThemePreviewImageView themePreview;

    public static ViewItemNowplayingThemeBinding bind(final View root) {
        // id is updated before every lookup, so when a lookup returns null control drops to the
        // throw carrying that id. For example, a missing animationView leaves id at 2131362618,
        // and a missing group leaves it at 2131362381.
        int id = 2131362381;

        final Group group = ViewFinder.findChildView(2131362381, root);

        if (group != null) {
            id = 2131362395;

            final View firstView = ViewFinder.findChildView(2131362395, root);

            if (firstView != null) {
                id = 2131362396;

                final View secondView = ViewFinder.findChildView(2131362396, root);

                if (secondView != null) {
                    id = 2131362491;

                    final ShapeableImageView shapeImage = ViewFinder.findChildView(2131362491, root);

                    if (shapeImage != null) {
                        id = 2131362493;

                        // This view is required only for its presence. A null here stops binding,
                        // even though the found view is not passed to the constructor. The same
                        // holds for the next lookup.
                        final ShapeableImageView maskNav3 = ViewFinder.findChildView(2131362493, root);

                        if (maskNav3 != null) {
                            id = 2131362523;

                            final ShapeableImageView maskNav4 = ViewFinder.findChildView(2131362523, root);

                            if (maskNav4 != null) {
                                id = 2131362618;

                                final LottieAnimationView animationView = ViewFinder.findChildView(2131362618,
                                        root);

                                if (animationView != null) {
                                    // The cast runs before the last lookup. A root that is not a
                                    // ConstraintLayout therefore fails with ClassCastException
                                    // rather than NullPointerException, whether or not
                                    // themePreview exists.
                                    final ConstraintLayout root2 = (ConstraintLayout) root;
                                    id = 2131363125;

                                    final PlayerThemePreviewImageView themePreview = ViewFinder.findChildView(
                                            2131363125, root);

                                    // firstView and secondView share the type View, so swapping
                                    // them in this call would still compile and would bind them
                                    // crosswise. The remaining arguments differ in type, so a
                                    // misordering among them would not compile.
                                    if (themePreview != null)
                                        return new ViewItemNowplayingThemeBinding(root2, group, firstView, secondView,
                                                shapeImage, animationView, themePreview);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message is the decoded prefix followed by the resource name of the saved id. If that
        // id were unknown to the resources, getResourceName would throw
        // Resources.NotFoundException instead.
        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                .getResourceName(id)));
    }

    public static ViewItemNowplayingThemeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemNowplayingThemeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                         final boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params that match the
        // parent without attaching it. addView then attaches it only on request, and it needs a
        // non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.view_item_nowplaying_theme, parent, false);

        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Assigns fields directly with no null checks; bind is the path that guarantees every argument
     * was found.
     */
    public ViewItemNowplayingThemeBinding(final ConstraintLayout root, final Group group, final View firstView,
                                          final View secondView, final ShapeableImageView shapeImage, final LottieAnimationView animationView,
                                          final PlayerThemePreviewImageView themePreview) {
        this.root = root;
        this.group = group;
        this.firstView = firstView;
        this.secondView = secondView;
        this.shapeImage = shapeImage;
        this.animationView = animationView;
        this.themePreview = themePreview;
    }
}
