/*
 * Binds a manager screen under a LinearLayout root: a search bar made of a container, a custom
 * SearchView and a clear icon; a nested scroll area with an indexed fast-scroll list and a
 * select-all header; and a toolbar. inflate loads fragment_basic_manager and hands its root to
 * bind, which runs seven lookups in order and keeps each found view as a field. The first lookup
 * that returns null stops bind with a NullPointerException naming that id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.SearchView;
import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader;

import views.ViewFinder;

public final class FragmentBasicManagerBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout searchContainer;

    /**
     * This is the app's own SearchView class, not the platform or AppCompat one; the layout must
     * use it for the cast in bind to pass.
     */
    public final SearchView searchView;

    public final ImageView clearIcon;

    public final NestedScrollView scrollView;

    public final IndexFastScrollRecyclerView recyclerView;

    public final SelectedAllHeader selectedAllHeader;

    public final Toolbar toolbar;

    public FragmentBasicManagerBinding(LinearLayout rootView, LinearLayout searchContainer, SearchView searchView, ImageView clearIcon, NestedScrollView scrollView, IndexFastScrollRecyclerView recyclerView, SelectedAllHeader selectedAllHeader, Toolbar toolbar) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.clearIcon = clearIcon;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.selectedAllHeader = selectedAllHeader;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentBasicManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is always detached; the view is added to parent by hand only when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static FragmentBasicManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_basic_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBasicManagerBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking this labeled block skips the return and keeps id pointing at the view that was
        // not found.
        missingId: {
            id = R.id.search_container;
            LinearLayout searchContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = (SearchView) ViewFinder.findChildViewById(id, rootView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.clear_icon;
            ImageView clearIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            IndexFastScrollRecyclerView recyclerView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout to declare SelectedAllHeader, or a subclass, under this
            // id; a different class throws ClassCastException instead of the missing-id error.
            id = R.id.selected_all_header;
            SelectedAllHeader selectedAllHeader = (SelectedAllHeader) ViewFinder.findChildViewById(id, rootView);
            if (selectedAllHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments match lookup order one to one; the LinearLayout cast on the root runs only
            // after all lookups succeed.
            return new FragmentBasicManagerBinding((LinearLayout) rootView, searchContainer, searchView, clearIcon, scrollView, recyclerView, selectedAllHeader, toolbar);
        }
        // Example: if search_view is absent, id holds R.id.search_view here, so later missing
        // views such as the toolbar go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
