/*
 * Finishes a directory delete when its unit value arrives. It shows a toast in the activity,
 * removes the directory from the owner's adapter if that adapter is still reachable, then
 * dismisses the loading dialog. The value itself is only cast, never read.
 */
package app.album.more;

import androidx.fragment.app.FragmentActivity;
import dev.android.player.framework.data.model.Directory;

import app.functional.ValueConsumer;
import app.loading.LoadingDialogFragment;
import app.nav.ToastHelper;
import app.core.UnitObject;
import ui.adapter.SectionedAdapter;

import java.lang.ref.Reference;

public final class DirectoryDeleteConsumer<T> implements ValueConsumer {

    public final FragmentActivity activity;

    public final FolderMoreDialog owner;

    public final Directory directory;

    public DirectoryDeleteConsumer(FragmentActivity activity, FolderMoreDialog folderMoreDialog, Directory directory) {
        this.activity = activity;
        this.owner = folderMoreDialog;
        this.directory = directory;
    }

    @Override // app.functional.ValueConsumer
    public final void accept(Object obj) {
        UnitObject unitObject = (UnitObject) obj;
        ToastHelper.show(this.activity, 0);
        // The owner's Reference may be null or cleared; in either case removal is skipped without
        // error.
        Reference reference = this.owner.listener;
        if (reference != null) {
            SectionedAdapter sectionedAdapter = (SectionedAdapter) reference.get();
            if (sectionedAdapter != null) {
                sectionedAdapter.removeItem(this.directory);
            }
        }
        LoadingDialogFragment.controller.getClass();
        // Dismissal comes last and does not depend on the adapter checks, so the loading dialog
        // closes even when the adapter is gone.
        LoadingDialogFragment.LoadingDialogController.dismiss();
    }
}
