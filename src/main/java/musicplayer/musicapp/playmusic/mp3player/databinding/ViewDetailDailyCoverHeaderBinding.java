/*
 * Binds the header of a daily cover detail screen: a shaped cover image, a gradient stroke view, a
 * badge image and a play image under a ConstraintLayout root. The inflate overloads create the
 * layout and pass its root to bind. bind looks up the four children in order and throws naming the
 * first one missing. Otherwise it returns a binding holding them and the root cast to
 * ConstraintLayout.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.GradientStrokeView;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class ViewDetailDailyCoverHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MusicShapeableImageView coverImage;

    @NonNull
    public final GradientStrokeView gradientStrokeView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView playImage;

    public ViewDetailDailyCoverHeaderBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull MusicShapeableImageView coverImage,
                                             @NonNull GradientStrokeView gradientStrokeView,
                                             @NonNull ImageView badgeImage,
                                             @NonNull ImageView playImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.gradientStrokeView = gradientStrokeView;
        this.badgeImage = badgeImage;
        this.playImage = playImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDetailDailyCoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDetailDailyCoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is passed only for layout params; attachToRoot is false because inflate would
        // otherwise return the parent instead of the header root, so attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.view_detail_daily_cover_header, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDetailDailyCoverHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover_image;
            // The cover must be a MusicShapeableImageView; a view of another type under
            // cover_image fails the cast with ClassCastException.
            MusicShapeableImageView coverImage = (MusicShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.gradient_stroke_view;
            GradientStrokeView gradientStrokeView = (GradientStrokeView) ViewFinder.findChildViewById(id, rootView);
            if (gradientStrokeView == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.play_image;
            ImageView playImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (playImage == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // before a wrong root type would surface.
            return new ViewDetailDailyCoverHeaderBinding((ConstraintLayout) rootView, coverImage,
                    gradientStrokeView, badgeImage, playImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
