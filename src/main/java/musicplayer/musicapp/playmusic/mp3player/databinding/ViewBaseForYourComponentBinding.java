/*
 * Gives typed access to the views of the base "for your" component layout: two titles, a
 * RecyclerView, a content frame, a footer text and two action images. bind takes an already
 * inflated root and looks up the seven children in a fixed order. It throws at the first one
 * missing, naming its resource. Otherwise it hands all of them with the root to the constructor,
 * which stores them for getRoot and direct field access. This class has no inflate method.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewBaseForYourComponentBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView actionMore;

    @NonNull
    public final ImageView actionPlay;

    /**
     * Stores the arguments as given and performs no checks; bind is the path that guarantees every
     * argument is non-null.
     */
    public ViewBaseForYourComponentBinding(@NonNull View rootView,
                                           @NonNull TextView titleText,
                                           @NonNull TextView subtitleText,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull FrameLayout contentFrame,
                                           @NonNull TextView footerText,
                                           @NonNull ImageView actionMore,
                                           @NonNull ImageView actionPlay) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
        this.actionMore = actionMore;
        this.actionPlay = actionPlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBaseForYourComponentBinding bind(@NonNull View rootView) {
        // After a break this still holds the id whose lookup failed, which is what the error
        // message reports.
        int id;
        missingId:
        {
            // The lookup order decides which view is reported when several are missing. For
            // example, a layout lacking both recycler_view and action_play reports only
            // recycler_view.
            id = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // If the view under recycler_view is not a RecyclerView, the cast throws
            // ClassCastException before the null check runs.
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.action_more;
            ImageView actionMore = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (actionMore == null) {
                break missingId;
            }

            id = R.id.action_play;
            ImageView actionPlay = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (actionPlay == null) {
                break missingId;
            }

            // Reached only when all seven children were found; the root is stored uncast as a
            // View.
            return new ViewBaseForYourComponentBinding(rootView, titleText, subtitleText,
                    recyclerView, contentFrame, footerText, actionMore, actionPlay);
        }
        // The numeric id is converted to its resource name so that the thrown message names the
        // child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
