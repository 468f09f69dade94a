/*
 * Checks and wraps the fragment_search_youtube layout, a FrameLayout root that must contain a
 * ProgressBar and a MusicWebView. bind confirms both by id but keeps only the root. If either
 * child is absent, bind throws a NullPointerException whose message ends with the missing view's
 * resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.misc.MusicWebView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentSearchYoutubeBinding implements ViewBinding {
    public final FrameLayout rootFrame;

    public FragmentSearchYoutubeBinding(FrameLayout frameLayout) {
        this.rootFrame = frameLayout;
    }

    @NonNull
    public static FragmentSearchYoutubeBinding bind(@NonNull View view) {
        int missingId;
        // The progress bar is checked first, then the web view; missingId records the first absent
        // one, so if both are missing the progress bar's id is reported.
        if (((ProgressBar) ViewFinder.findChildViewById(2131362829, view)) != null) {
            if (((MusicWebView) ViewFinder.findChildViewById(2131363326, view)) != null) {
                // The root itself must be a FrameLayout, or the cast throws.
                return new FragmentSearchYoutubeBinding((FrameLayout) view);
            }
            missingId = 2131363326;
        } else {
            missingId = 2131362829;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentSearchYoutubeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSearchYoutubeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the layout root; when z is true the root is
        // then added to viewGroup, which must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_search_youtube, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootFrame;
    }
}
