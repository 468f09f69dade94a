/*
 * Binds the hidden-songs header layout, whose root is a LinearLayoutCompat, to three typed child
 * fields. inflate builds the view from R.layout.view_hidden_songs_header, optionally attaches it,
 * then hands it to bind. bind finds each child by id and throws a NullPointerException naming the
 * first one that is missing.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewHiddenSongsHeaderBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final FrameLayout frameLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public static ViewHiddenSongsHeaderBinding bind(final View root) {
        // Lookups run icon, frame, title, and id tracks the current one so the message names the
        // first absent child. For example, a missing frame leaves id at 2131362564.
        int id = 2131362504;

        final ImageView iconImage = ViewFinder.findChildView(2131362504, root);

        if (iconImage != null) {
            id = 2131362564;

            final FrameLayout frameLayout = ViewFinder.findChildView(2131362564, root);

            if (frameLayout != null) {
                id = 2131363132;

                final TextView titleText = ViewFinder.findChildView(2131363132, root);

                // The cast to LinearLayoutCompat happens only after all three children are found.
                // It throws ClassCastException if the root is of another type.
                if (titleText != null) return new ViewHiddenSongsHeaderBinding((LinearLayoutCompat) root,
                        iconImage, frameLayout, titleText);
            }
        }

        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                .getResourceName(id)));
    }

    public static ViewHiddenSongsHeaderBinding inflate(final LayoutInflater inflater) {
        // With no parent, the view gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ViewHiddenSongsHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                       final boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent shape the layout params
        // while attaching stays under this method's control. If attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.view_hidden_songs_header, parent, false);

        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public ViewHiddenSongsHeaderBinding(final LinearLayoutCompat root, final ImageView iconImage,
                                        final FrameLayout frameLayout, final TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }
}
