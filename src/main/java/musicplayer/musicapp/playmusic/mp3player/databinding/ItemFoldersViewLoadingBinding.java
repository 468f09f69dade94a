/*
 * Wraps the item_folders_view_loading layout in a holder for its LinearLayout root and one child
 * found under loading_view. inflate creates the view tree detached, adds it to a parent when
 * asked, and passes it to bind. bind returns the holder if the child is found, and otherwise
 * throws NullPointerException naming that id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemFoldersViewLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View loadingView;

    public ItemFoldersViewLoadingBinding(final LinearLayout rootView, final View loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    /**
     * The labeled block has no break: a found view returns from inside it, and a null result falls
     * out of the block to the throw below.
     */
    public static ItemFoldersViewLoadingBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            final View loadingView = ViewFinder.find(R.id.loading_view, rootView);
            if (loadingView != null) {
                // loadingView is kept as a plain View, so no cast is applied to it; only the root
                // is cast to LinearLayout.
                return new ItemFoldersViewLoadingBinding((LinearLayout) rootView, loadingView);
            }
        }

        // id can only be loading_view here, resolved to its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemFoldersViewLoadingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since attachment is done by addView.
     */
    public static ItemFoldersViewLoadingBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_folders_view_loading, parent, false);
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
