/*
 * Binds the artists loading item layout: a root LinearLayout holding one child with id
 * loading_view. The inflate overloads create the layout and hand it to bind. bind looks the child
 * up and throws if it is absent, so a binding from bind or inflate holds both views non-null.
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

public final class ItemArtistsViewLoadingBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final LinearLayout rootLayout;

    public final View loadingView;

    public ItemArtistsViewLoadingBinding(LinearLayout rootLayout, View loadingView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * When loading_view is not found, the thrown NullPointerException's message ends with the
     * resource name of that id, read through the view's resources. A child of any class is
     * accepted, since no cast is applied.
     */
    public static ItemArtistsViewLoadingBinding bind(View view) {
        int viewId = R.id.loading_view;
        View loadingView = ViewFinder.findChildViewById(viewId, view);
        if (loadingView == null) {
            throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
        }
        return new ItemArtistsViewLoadingBinding((LinearLayout) view, loadingView);
    }

    public static ItemArtistsViewLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArtistsViewLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_artists_view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
