/*
 * Binds the lyrics-exist dialog layout, which has a ConstraintLayout root and two CornersButtons.
 * The inflate overloads create the layout and pass its root to bind. bind checks four children in
 * a fixed order and throws naming the first one missing. It keeps only the two buttons and the
 * root in the returned binding. The two text views it checks are required to exist but are not
 * stored.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewDialogLyricsExistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CornersButton firstButton;

    @NonNull
    public final CornersButton secondButton;

    public ViewDialogLyricsExistBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CornersButton firstButton,
                                        @NonNull CornersButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogLyricsExistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogLyricsExistBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the dialog root rather than the parent;
        // the parent still supplies layout params, and attachment is done by hand.
        View root = inflater.inflate(R.layout.view_dialog_lyrics_exist, parent, false);
        // Passing true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogLyricsExistBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.first_button;
            CornersButton firstButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (firstButton == null) {
                break missingId;
            }

            // The root is cast after the first lookup and before the rest. With a root that is not
            // a ConstraintLayout, a missing first_button is still reported by id, but otherwise a
            // ClassCastException is thrown here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.second_button;
            CornersButton secondButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (secondButton == null) {
                break missingId;
            }

            // lyrics_title_text and lyrics_subtitle_text must exist for bind to succeed, but
            // neither is passed to the constructor.
            id = R.id.lyrics_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.lyrics_subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the earlier cast root is what getRoot
            // will return.
            return new ViewDialogLyricsExistBinding(rootLayout, firstButton,
                    secondButton);
        }
        // The resource name of whichever id failed is appended to the message, so the failure
        // names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
