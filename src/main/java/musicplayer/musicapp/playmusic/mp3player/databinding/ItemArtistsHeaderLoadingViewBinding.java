/*
 * Binds the artists-header loading layout, whose root LinearLayout is its only view. Both inflate
 * overloads end in bind, which checks for null and casts the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class ItemArtistsHeaderLoadingViewBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final LinearLayout rootLayout;

    public ItemArtistsHeaderLoadingViewBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * A null view throws NullPointerException; a non-null view of another class fails the cast
     * with ClassCastException.
     */
    public static ItemArtistsHeaderLoadingViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        return new ItemArtistsHeaderLoadingViewBinding((LinearLayout) view);
    }

    public static ItemArtistsHeaderLoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArtistsHeaderLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. Given a parent, it still uses that parent to
        // build layout parameters. The explicit addView then attaches the view, so attachToParent
        // true needs a non-null parent.
        var root = inflater.inflate(R.layout.item_artists_header_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
