/*
 * Binds the inflated R.layout.activity_backup_selector view tree to typed fields, so callers reach
 * each child view without doing their own lookups. inflate creates the tree, optionally attaches
 * it to a parent, and passes the layout's root to bind. bind resolves each required child id in a
 * fixed order and builds the binding only when every lookup returns a view. The progressIndicator
 * and utils_title ids must be present for bind to succeed, though no field keeps them. At the
 * first id that resolves to null, bind throws a NullPointerException naming that view's resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.lyrics.widget.MusicLoadingView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BackupStorageBarView;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.RestoreSelectorLoadingView;

import views.ViewFinder;

/**
 * Holds view references only. It creates no views itself and has no state beyond the final fields
 * set by the constructor.
 */
public final class ActivityBackupSelectorBinding implements ViewBinding {
    /**
     * Cast from the view given to bind when the binding is built, so the layout's top element must
     * be a FrameLayout or bind throws ClassCastException.
     */
    public final FrameLayout rootView;
    public final FrameLayout container;
    public final AppCompatImageButton backButton;
    public final AppCompatCheckBox selectAllCheckBox;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView primaryIcon;
    public final AppCompatImageView secondaryIcon;
    public final RestoreSelectorLoadingView progressView;
    /**
     * Filled from the progress_container id, which reaches the constructor as the
     * progressContainer parameter.
     */
    public final FrameLayout loadingContainer;
    public final RecyclerView recyclerView;
    public final BRSearchView searchView;
    public final BackupStorageBarView storageBarView;
    public final Toolbar toolbar;
    /**
     * Comes from the view with id toolbar_layout.
     */
    public final LinearLayout footerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView summaryText;
    public final AppCompatTextView actionText;

    /**
     * Stores each argument as given and checks nothing itself. bind is the path that checks every
     * child for null before calling it.
     */
    public ActivityBackupSelectorBinding(
            FrameLayout rootView,
            FrameLayout container, AppCompatImageButton backButton, AppCompatCheckBox selectAllCheckBox,
            ConstraintLayout contentLayout, AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon,
            RestoreSelectorLoadingView progressView, FrameLayout progressContainer,
            RecyclerView recyclerView, BRSearchView searchView, BackupStorageBarView storageBarView,
            Toolbar toolbar,
            LinearLayout footerLayout, AppCompatTextView titleText,
            AppCompatTextView summaryText, AppCompatTextView actionText) {
        this.rootView = rootView;
        this.container = container;
        this.backButton = backButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.contentLayout = contentLayout;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.progressView = progressView;
        this.loadingContainer = progressContainer;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.storageBarView = storageBarView;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.actionText = actionText;
    }

    @Override
    public final View getRoot() {
        // Returns the view passed to bind, which is the top element of the inflated layout.
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    public static ActivityBackupSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBackupSelectorBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout's own root
        // and not the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_backup_selector, parent, false);
        // The root is added by hand only on request. A null parent with attachToParent true makes
        // addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBackupSelectorBinding bind(View rootView) {
        // id always holds the resource id of the lookup about to run. When a check fails and
        // control leaves the block, the exception therefore names exactly the view that was not
        // found.
        int id;
        // Each successful lookup nests the next one, and only the innermost level returns.
        // Reaching the end of this block means some lookup returned null.
        missingId:
        {
            id = R.id.container;
            // ViewFinder.findChildViewById takes the id first and the root second. Each result is
            // cast to the class the binding expects, so a view of another class throws
            // ClassCastException instead of being reported as missing.
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.container, rootView);
            if (null != container) {
                id = R.id.backButton;
                AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.backButton, rootView);
                if (null != backButton) {
                    id = R.id.selectAllCheckBox;
                    AppCompatCheckBox selectAllCheckBox = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.selectAllCheckBox, rootView);
                    if (null != selectAllCheckBox) {
                        id = R.id.content_layout;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.content_layout, rootView);
                        if (null != contentLayout) {
                            id = R.id.primaryIcon;
                            AppCompatImageView primaryIcon = (AppCompatImageView) ViewFinder.findChildViewById(R.id.primaryIcon, rootView);
                            if (null != primaryIcon) {
                                id = R.id.secondaryIcon;
                                AppCompatImageView secondaryIcon = (AppCompatImageView) ViewFinder.findChildViewById(R.id.secondaryIcon, rootView);
                                if (null != secondaryIcon) {
                                    id = R.id.progressView;
                                    // Must be a RestoreSelectorLoadingView; any other view class
                                    // at this id fails the cast.
                                    RestoreSelectorLoadingView progressView = (RestoreSelectorLoadingView) ViewFinder.findChildViewById(R.id.progressView, rootView);
                                    if (null != progressView) {
                                        id = R.id.progress_container;
                                        FrameLayout progressContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.progress_container, rootView);
                                        if (null != progressContainer) {
                                            id = R.id.progressIndicator;
                                            // The MusicLoadingView at progressIndicator has to
                                            // exist, but only its presence is checked.
                                            if (null != (MusicLoadingView) ViewFinder.findChildViewById(R.id.progressIndicator, rootView)) {
                                                id = R.id.recyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, rootView);
                                                if (null != recyclerView) {
                                                    id = R.id.searchView;
                                                    BRSearchView searchView = (BRSearchView) ViewFinder.findChildViewById(R.id.searchView, rootView);
                                                    if (null != searchView) {
                                                        id = R.id.storageBarView;
                                                        BackupStorageBarView storageBarView = (BackupStorageBarView) ViewFinder.findChildViewById(R.id.storageBarView, rootView);
                                                        if (null != storageBarView) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
                                                            if (null != toolbar) {
                                                                id = R.id.toolbar_layout;
                                                                // The toolbar_layout lookup supplies footerLayout,
                                                                // so the two names differ but refer to one view.
                                                                LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.toolbar_layout, rootView);
                                                                if (null != footerLayout) {
                                                                    id = R.id.utils_title;
                                                                    // utils_title is checked for presence only; a layout
                                                                    // without it still fails bind.
                                                                    if (null != (AppCompatTextView) ViewFinder.findChildViewById(R.id.utils_title, rootView)) {
                                                                        id = R.id.titleText;
                                                                        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.titleText, rootView);
                                                                        if (null != titleText) {
                                                                            id = R.id.summaryText;
                                                                            AppCompatTextView summaryText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.summaryText, rootView);
                                                                            if (null != summaryText) {
                                                                                id = R.id.actionText;
                                                                                AppCompatTextView actionText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.actionText, rootView);
                                                                                if (null != actionText) {
                                                                                    // Arguments follow the constructor's order, and
                                                                                    // progressContainer ends up in loadingContainer.
                                                                                    return new ActivityBackupSelectorBinding(
                                                                                            (FrameLayout) rootView,
                                                                                            container, backButton, selectAllCheckBox,
                                                                                            contentLayout, primaryIcon, secondaryIcon,
                                                                                            progressView, progressContainer,
                                                                                            recyclerView, searchView, storageBarView,
                                                                                            toolbar, footerLayout, titleText,
                                                                                            summaryText, actionText);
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
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is a prefix from StringDecoder.decode followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
}
