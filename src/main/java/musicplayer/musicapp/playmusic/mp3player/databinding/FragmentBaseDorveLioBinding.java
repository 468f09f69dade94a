/*
 * Binds a screen with a collapsing header: a CoordinatorLayout root with an app bar, a multiline
 * collapsing toolbar, a cover image, header and content containers, an indexed fast-scroll list
 * and a toolbar. inflate loads fragment_base_daily_playlist and passes its root to bind. bind
 * looks up seven ids and stores each one, so the seven non-root fields match those ids in lookup
 * order. The first absent id ends bind with a NullPointerException naming it.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import views.ViewFinder;

public final class FragmentBaseDorveLioBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final MusicShapeableImageView coverImage;

    /**
     * This type comes from net.opacapp.multilinecollapsingtoolbar, so the layout must declare that
     * class under collapsing_toolbar or the cast in bind fails.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    public final FrameLayout headerContainer;

    public final IndexFastScrollRecyclerView recyclerView;

    public final FrameLayout contentContainer;

    public final Toolbar toolbar;

    public FragmentBaseDorveLioBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, MusicShapeableImageView coverImage, CollapsingToolbarLayout collapsingToolbar, FrameLayout headerContainer, IndexFastScrollRecyclerView recyclerView, FrameLayout contentContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coverImage = coverImage;
        this.collapsingToolbar = collapsingToolbar;
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentBaseDorveLioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent feeds layout parameters to the detached root; it must be non-null when attachToParent
     * is true, since addView is then called on it.
     */
    public static FragmentBaseDorveLioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base_daily_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBaseDorveLioBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id still set to the missing view's id; only a full pass
        // reaches the return.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cover_image;
            MusicShapeableImageView coverImage = (MusicShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.header_container;
            FrameLayout headerContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            IndexFastScrollRecyclerView recyclerView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentContainer == null) {
                break missingId;
            }

            // Typed as the AppCompat Toolbar, so the view under this id must be that class or a
            // subclass.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow lookup order, and the CoordinatorLayout cast on the root only runs
            // once every lookup has passed.
            return new FragmentBaseDorveLioBinding((CoordinatorLayout) rootView, appBarLayout, coverImage, collapsingToolbar, headerContainer, recyclerView, contentContainer, toolbar);
        }
        // Example: a layout lacking header_container leaves id at R.id.header_container, so the
        // message names it even if recycler_view or toolbar are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
