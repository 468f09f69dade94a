/*
 * Binds the activity_hidden_files layout, holding a divider view, a TabLayout, a toolbar and a
 * ViewPager2 under a ConstraintLayout root. The root is available both through getRoot and through
 * getRootLayout, which keeps the ConstraintLayout type. inflate creates the view tree and passes
 * it to bind, which fills the four child fields from their ids or throws a NullPointerException
 * naming the first missing one.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * Every field is final and set once, and the binding keeps no other state.
 */
public final class ActivityHiddenFilesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View dividerView;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    public ActivityHiddenFilesBinding(ConstraintLayout rootView, View dividerView,
                                      TabLayout tabLayout, Toolbar toolbar,
                                      ViewPager2 viewPager) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The root layout, as the screen reads it. */
    public final ConstraintLayout getRootLayout() {
        // Same object that getRoot returns, typed as ConstraintLayout so callers need no cast.
        return rootView;
    }

    public static ActivityHiddenFilesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHiddenFilesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root. Attachment follows only when
        // asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hidden_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup ends the block with id still naming that view. The ids after it are
     * never searched.
     */
    public static ActivityHiddenFilesBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // dividerView is taken from id lineView and viewPager from id filesViewPager, so the
            // layout ids, not the field names, decide what is found.
            id = R.id.lineView;
            View dividerView = ViewFinder.findChildViewById(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.filesViewPager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root cast throws ClassCastException
            // if the top view is not a ConstraintLayout.
            return new ActivityHiddenFilesBinding((ConstraintLayout) rootView, dividerView, tabLayout, toolbar,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
