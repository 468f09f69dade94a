/*
 * Binds the select-all song item layout, whose root is a RelativeLayout, and exposes only that
 * root. bind verifies that one child id exists and otherwise throws a NullPointerException naming
 * it; the child itself is not stored. inflate creates the layout, optionally attaches it to a
 * parent, then runs bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewItemSongSelectionAllBinding implements ViewBinding {
    public final RelativeLayout root;

    public static ViewItemSongSelectionAllBinding bind(final View root) {
        // The same id appears both in the lookup and in the message, so changing one without the
        // other would report the wrong name.
        if (ViewFinder.findChildView(2131362959, root) == null)
            throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                    .getResourceName(2131362959)));

        return new ViewItemSongSelectionAllBinding((RelativeLayout) root);
    }

    public static ViewItemSongSelectionAllBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemSongSelectionAllBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                          final boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        final View root = inflater.inflate(R.layout.view_item_song_selection_all, parent, false);

        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public ViewItemSongSelectionAllBinding(final RelativeLayout root) {
        this.root = root;
    }
}
