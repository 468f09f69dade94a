/*
 * Holds typed references to nine views of the backup storage bar layout, so callers reach them
 * without repeated lookups. The static bind method searches an already inflated root for eight
 * children by resource id in a fixed order and stops at the first one it cannot find. If all eight
 * are found, they are passed with the root to the constructor, which only stores them. getRoot
 * hands back the same root that was given to bind. No inflate method is offered, so the caller
 * must create the view tree first.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.StorageUsageBar;

import views.ViewFinder;

public final class ViewBackupStorageBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final StorageUsageBar storageUsageBar;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final View footerDivider;

    /**
     * Only stores its arguments and checks none of them, so the non-null guarantee of the fields
     * depends on callers going through bind.
     */
    public ViewBackupStorageBarBinding(@NonNull View rootView, @NonNull TextView firstTextView,
                                       @NonNull TextView secondTextView, @NonNull View divider,
                                       @NonNull LinearLayout container,
                                       @NonNull StorageUsageBar storageUsageBar,
                                       @NonNull TextView thirdTextView,
                                       @NonNull TextView fourthTextView,
                                       @NonNull View footerDivider) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.divider = divider;
        this.container = container;
        this.storageUsageBar = storageUsageBar;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBackupStorageBarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to
        // that missing id, so the code after the labeled block can report it.
        int id;
        missingId:
        {
            // Lookups run in this order and the first absent view ends the search. For example, if
            // both divider and footer_divider were absent, only divider would be reported.
            id = R.id.first_text_view;
            // A view that exists under this id but is not a TextView makes the cast throw
            // ClassCastException instead of taking the missing-id path.
            TextView firstTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.second_text_view;
            TextView secondTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (container == null) {
                break missingId;
            }

            id = R.id.storage_usage_bar;
            StorageUsageBar storageUsageBar = (StorageUsageBar) ViewFinder.findChildViewById(id, rootView);
            if (storageUsageBar == null) {
                break missingId;
            }

            id = R.id.third_text_view;
            TextView thirdTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourth_text_view;
            TextView fourthTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.footer_divider;
            View footerDivider = ViewFinder.findChildViewById(id, rootView);
            if (footerDivider == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views. The root is kept as a
            // plain View with no cast, so any root type is accepted.
            return new ViewBackupStorageBarBinding(rootView, firstTextView,
                    secondTextView, divider, container, storageUsageBar, thirdTextView,
                    fourthTextView, footerDivider);
        }
        // getResourceName turns the numeric id into its full resource name, and that name is
        // appended to the exception message so the failure identifies the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
