/*
 * Binds the views of the fragment_restore_deleting layout to typed fields. inflate builds the
 * layout and hands its root to bind, which looks up eleven child views by id. If all of them are
 * present, bind passes eight of them with the root to the constructor. The other three (an image
 * view, a loading view and a text view) only have to exist and are not kept. A missing child makes
 * bind throw a NullPointerException naming that view's resource, so callers get either a fully
 * populated binding or none.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import dev.android.player.lyrics.widget.MusicLoadingView;
import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentRestoreDeletingBinding implements ViewBinding {
    public final CornersButton actionButton;
    public final FrameLayout containerFrame;
    public final FrameLayout loadingFrame;
    public final AppCompatTextView messageText;
    public final View overlayView;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public FragmentRestoreDeletingBinding(ConstraintLayout rootLayout, View overlayView, CornersButton actionButton, FrameLayout containerFrame, FrameLayout loadingFrame, CircularProgressIndicator progressIndicator, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.actionButton = actionButton;
        this.containerFrame = containerFrame;
        this.loadingFrame = loadingFrame;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

    @NonNull
    public static FragmentRestoreDeletingBinding bind(@NonNull View view) {
        int missingId;
        View overlayView;
        CornersButton actionButton;
        FrameLayout containerFrame;
        FrameLayout loadingFrame;
        CircularProgressIndicator progressIndicator;
        AppCompatTextView titleText;
        AppCompatTextView subtitleText;
        AppCompatTextView messageText;
        // Each lookup first writes its id into missingId, and the && chain stops at the first
        // null, so on failure missingId holds exactly the id that was not found. For example, if
        // the action button lookup returns null, the container and all later lookups never run and
        // missingId keeps the button's id.
        if ((AppCompatImageView) ViewFinder.findChildViewById(missingId = 2131362007, view) != null && (overlayView = ViewFinder.findChildViewById(missingId = 2131362008, view)) != null && (actionButton = (CornersButton) ViewFinder.findChildViewById(missingId = 2131362035, view)) != null && (containerFrame = (FrameLayout) ViewFinder.findChildViewById(missingId = 2131362610, view)) != null && (MusicLoadingView) ViewFinder.findChildViewById(missingId = 2131362611, view) != null && (loadingFrame = (FrameLayout) ViewFinder.findChildViewById(missingId = 2131362830, view)) != null && (progressIndicator = (CircularProgressIndicator) ViewFinder.findChildViewById(missingId = 2131362831, view)) != null && (AppCompatTextView) ViewFinder.findChildViewById(missingId = 2131363129, view) != null && (titleText = (AppCompatTextView) ViewFinder.findChildViewById(missingId = 2131363188, view)) != null && (subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(missingId = 2131363191, view)) != null && (messageText = (AppCompatTextView) ViewFinder.findChildViewById(missingId = 2131363233, view)) != null) {
            // The view passed in is itself the layout root and must be a ConstraintLayout,
            // otherwise this cast throws ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            return new FragmentRestoreDeletingBinding(rootLayout, overlayView, actionButton, containerFrame, loadingFrame, progressIndicator, titleText, subtitleText, messageText);
        }
        // Reached only when a lookup returned null; the resource name for missingId is appended to
        // the exception message so the failing view can be identified.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentRestoreDeletingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the inflated view is added to viewGroup, so viewGroup must then be non-null
     * or addView throws; with z false the parent only lets inflate build layout parameters.
     */
    @NonNull
    public static FragmentRestoreDeletingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent, which is what bind needs; attaching, when asked for, is done separately
        // below.
        View inflate = layoutInflater.inflate(R.layout.fragment_restore_deleting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same ConstraintLayout that bind received as its argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
