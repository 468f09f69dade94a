/*
 * Binds a dialog layout built on a ConstraintLayout, exposing an animation view, a shaped cover
 * image, a plain image view and a button. A binding comes either from bind on an existing root or
 * from inflate, which always routes through bind. bind requires six children, the last two being
 * text views, and reports the first missing one by resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogDiscoverThemeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView animationView;
    public final ShapeableImageView coverImage;
    public final AppCompatImageView imageView;
    public final CornersButton button;

    public DialogDiscoverThemeBinding(ConstraintLayout rootLayout, LottieAnimationView animationView, ShapeableImageView coverImage, AppCompatImageView imageView, CornersButton button) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.coverImage = coverImage;
        this.imageView = imageView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The six lookups are nested, so the constructor runs only when all of them succeed; the root
     * must be a ConstraintLayout, otherwise the cast below throws ClassCastException.
     */
    public static DialogDiscoverThemeBinding bind(View rootView) {
        int id;
        // id mirrors the lookup in progress; e.g. if the button at 2131362226 is missing, the
        // checks stop there and the error names 2131362226.
        id = 2131361970;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.find(2131361970, rootView);
        if (animationView != null) {
            id = 2131361998;
            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.find(2131361998, rootView);
            if (coverImage != null) {
                id = 2131362137;
                AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(2131362137, rootView);
                if (imageView != null) {
                    id = 2131362226;
                    CornersButton button = (CornersButton) ViewFinder.find(2131362226, rootView);
                    if (button != null) {
                        id = 2131363071;
                        TextView bodyText = (TextView) ViewFinder.find(2131363071, rootView);
                        if (bodyText != null) {
                            id = 2131363132;
                            TextView topText = (TextView) ViewFinder.find(2131363132, rootView);
                            if (topText != null) {
                                return new DialogDiscoverThemeBinding((ConstraintLayout) rootView, animationView, coverImage, imageView, button);
                            }
                        }
                    }
                }
            }
        }
        // The failure surfaces as a NullPointerException whose message carries the missing child's
        // resource name instead of a bare number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogDiscoverThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDiscoverThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout's own root, which
        // is what bind casts and searches.
        final View root = inflater.inflate(2131558507, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
