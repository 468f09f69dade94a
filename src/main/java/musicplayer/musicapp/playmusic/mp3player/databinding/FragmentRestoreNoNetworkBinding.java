/*
 * Binds the fragment_restore_no_network layout. inflate builds the view tree, and bind checks
 * three children by id, keeping only the retry button alongside the ConstraintLayout root. An
 * image and a text view must be present but are not stored. If any lookup returns null, bind
 * throws a NullPointerException carrying that view's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentRestoreNoNetworkBinding implements ViewBinding {
    public final CornersButton retryButton;
    public final ConstraintLayout rootLayout;

    public FragmentRestoreNoNetworkBinding(ConstraintLayout constraintLayout, CornersButton cornersButton) {
        this.rootLayout = constraintLayout;
        this.retryButton = cornersButton;
    }

    @NonNull
    public static FragmentRestoreNoNetworkBinding bind(@NonNull View view) {
        int missingId;
        CornersButton cornersButton;
        // missingId is reassigned before each lookup and the chain stops at the first null, so it
        // always names the view that was not found; if the image lookup fails, the button and text
        // lookups are skipped.
        if ((AppCompatImageView) ViewFinder.findChildViewById(missingId = 2131362502, view) != null && (cornersButton = (CornersButton) ViewFinder.findChildViewById(missingId = 2131362875, view)) != null && (AppCompatTextView) ViewFinder.findChildViewById(missingId = 2131363198, view) != null) {
            // The root must be a ConstraintLayout or this cast throws.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            return new FragmentRestoreNoNetworkBinding(rootLayout, cornersButton);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentRestoreNoNetworkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentRestoreNoNetworkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the returned view is the layout root bind needs; when z is
        // true the root is added to viewGroup afterwards, and viewGroup then must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_restore_no_network, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
