/*
 * Wraps the item_folders_header_loading_view layout, whose holder keeps only the root
 * LinearLayout. inflate builds the layout detached, optionally adds it to the parent, and then
 * calls bind. bind does no child lookups, only a null check and a cast.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class ItemFoldersHeaderLoadingViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemFoldersHeaderLoadingViewBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Unlike the bindings that do lookups, a null root is rejected up front with
     * NullPointerException. A non-null root that is not a LinearLayout fails the cast with
     * ClassCastException.
     */
    public static ItemFoldersHeaderLoadingViewBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        final LinearLayout linearLayout = (LinearLayout) rootView;
        return new ItemFoldersHeaderLoadingViewBinding(linearLayout);
    }

    public static ItemFoldersHeaderLoadingViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The layout is inflated without attaching; when attachToParent is true, parent must be
     * non-null for addView.
     */
    public static ItemFoldersHeaderLoadingViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_folders_header_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
