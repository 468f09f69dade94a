/*
 * Binds R.layout.activity_br_executing to typed fields. inflate creates the view tree and
 * optionally attaches it, then bind resolves each child id in a fixed order and constructs the
 * binding only when every lookup returns a view. Four ids, footer_text_layout, progressIndicator,
 * topicLayout and topicTitle, are checked for presence but not stored. Several fields take their
 * views from ids with other names, such as executing_title for titleText. At the first id that
 * resolves to null, bind throws a NullPointerException naming that resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import dev.android.player.lyrics.widget.MusicLoadingView;
import dev.android.player.widget.BottomFadingRecyclerView;
import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivityBrExecutingBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element must be a FrameLayout.
     */
    public final FrameLayout rootView;
    /**
     * This field and secondaryButton share the class CornersButton and differ only by their ids.
     */
    public final CornersButton primaryButton;
    public final CornersButton secondaryButton;
    public final LinearLayout footerLayout;
    public final LinearLayoutCompat actionBar;
    /**
     * Filled from progress_container through the progressContainer constructor parameter.
     */
    public final FrameLayout loadingContainer;
    /**
     * Cast to BottomFadingRecyclerView, so a plain RecyclerView at this id makes bind throw
     * ClassCastException.
     */
    public final BottomFadingRecyclerView recyclerView;
    /**
     * Holds the view with id executing_title; summaryText and actionText likewise come from
     * executing_summary and executing_action.
     */
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final AppCompatTextView summaryText;
    public final AppCompatTextView actionText;

    /**
     * Stores the arguments in order without checking them. Only bind verifies that each child is
     * non-null first.
     */
    public ActivityBrExecutingBinding(
            FrameLayout rootView,
            CornersButton primaryButton,
            CornersButton secondaryButton,
            LinearLayout footerLayout,
            LinearLayoutCompat actionBar,
            FrameLayout progressContainer,
            BottomFadingRecyclerView recyclerView,
            AppCompatTextView titleText,
            Toolbar toolbar,
            AppCompatTextView summaryText,
            AppCompatTextView actionText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerLayout = footerLayout;
        this.actionBar = actionBar;
        this.loadingContainer = progressContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.summaryText = summaryText;
        this.actionText = actionText;
    }

    @Override
    public final View getRoot() {
        // Returns the top element of the inflated layout.
        return rootView;
    }

    public static ActivityBrExecutingBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout parameters are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    public static ActivityBrExecutingBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout's own
        // root, which bind then casts.
        View root = inflater.inflate(R.layout.activity_br_executing, parent, false);
        // Attaches manually on request. A null parent here makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBrExecutingBinding bind(View rootView) {
        // id holds the id of the lookup about to run, so the exception after the block names the
        // first view that was not found.
        int id;
        // Each successful lookup nests the next, and the only return is at the innermost level.
        // Falling out of this block means one lookup returned null.
        missingId:
        {
            id = R.id.primaryButton;
            // ViewFinder.findChildViewById takes the id before the root. A view of the wrong class
            // fails the cast with ClassCastException rather than being reported as missing.
            CornersButton primaryButton = (CornersButton) ViewFinder.findChildViewById(R.id.primaryButton, rootView);
            if (null != primaryButton) {
                id = R.id.secondaryButton;
                CornersButton secondaryButton = (CornersButton) ViewFinder.findChildViewById(R.id.secondaryButton, rootView);
                if (null != secondaryButton) {
                    id = R.id.footer_layout;
                    LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.footer_layout, rootView);
                    if (null != footerLayout) {
                        id = R.id.footer_text_layout;
                        // footer_text_layout must be present, but only its presence is checked.
                        if (null != (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.footer_text_layout, rootView)) {
                            id = R.id.actionBar;
                            LinearLayoutCompat actionBar = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.actionBar, rootView);
                            if (null != actionBar) {
                                id = R.id.progress_container;
                                FrameLayout progressContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.progress_container, rootView);
                                if (null != progressContainer) {
                                    id = R.id.progressIndicator;
                                    // The MusicLoadingView at progressIndicator is required for
                                    // bind to succeed and is not stored.
                                    if (null != (MusicLoadingView) ViewFinder.findChildViewById(R.id.progressIndicator, rootView)) {
                                        id = R.id.recyclerView;
                                        BottomFadingRecyclerView recyclerView = (BottomFadingRecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, rootView);
                                        if (null != recyclerView) {
                                            id = R.id.executing_title;
                                            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.executing_title, rootView);
                                            if (null != titleText) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
                                                if (null != toolbar) {
                                                    id = R.id.topicLayout;
                                                    // topicLayout and the topicTitle check that follows
                                                    // are both presence-only: a layout missing either
                                                    // still fails bind.
                                                    if (null != (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.topicLayout, rootView)) {
                                                        id = R.id.topicTitle;
                                                        if (null != (AppCompatTextView) ViewFinder.findChildViewById(R.id.topicTitle, rootView)) {
                                                            id = R.id.executing_summary;
                                                            AppCompatTextView summaryText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.executing_summary, rootView);
                                                            if (null != summaryText) {
                                                                id = R.id.executing_action;
                                                                AppCompatTextView actionText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.executing_action, rootView);
                                                                if (null != actionText) {
                                                                    // Arguments follow the constructor's order;
                                                                    // progressContainer becomes loadingContainer.
                                                                    return new ActivityBrExecutingBinding(
                                                                            (FrameLayout) rootView,
                                                                            primaryButton,
                                                                            secondaryButton,
                                                                            footerLayout,
                                                                            actionBar,
                                                                            progressContainer,
                                                                            recyclerView,
                                                                            titleText,
                                                                            toolbar,
                                                                            summaryText,
                                                                            actionText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is a prefix from StringDecoder.decode with that resource name appended.
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
}
