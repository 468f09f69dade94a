/*
 * Dispatches a view click to one of three behaviours chosen by kind, with owner and item cast to
 * the types that behaviour needs. Kind 0 moves the selection in the language list. Kind 1 forwards
 * a menu item click and closes its dialog. Any other kind opens the folder options dialog for a
 * directory. Each kind must be paired with matching owner and item objects, since a mismatch fails
 * with ClassCastException only when the click arrives.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bundle.BundleFactory;

import strings.StringDecoder;

import app.typeface.SharedHelpers;

import dev.android.player.app.business.dialog.DialogManager;
import dev.android.player.framework.data.model.Directory;

import java.lang.ref.WeakReference;

import kotlin.Pair;

import library.folder.DirectoryItem;

import app.album.more.FolderMoreDialog;

import app.ui.empty.MenuDialog;

import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the directory branch.
     */
    public final int kind;
    public final Object owner;
    public final Object item;

    public ClickHandler(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.item = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                DirectoryItem.Callback callback = (DirectoryItem.Callback)this.owner;
                DirectoryItem directoryItem = (DirectoryItem)this.item;
                Directory directory = (Directory)callback.directory;
                // With no directory on the callback, the click does nothing at all, not even the
                // analytics event.
                if (directory != null) {
                    Context context = view.getContext();
                    // A context that is not an AppCompatActivity skips the dialog but still logs
                    // the event below.
                    if (context != null && context instanceof AppCompatActivity) {
                        FolderMoreDialog folderMoreDialog = new FolderMoreDialog();
                        // The dialog keeps only a weak reference to the item, so it does not keep
                        // the list item reachable once it is gone.
                        folderMoreDialog.listener = new WeakReference(directoryItem);
                        Pair[] pairs = new Pair[]{new Pair(StringDecoder.i("", ""), directory)};
                        // The directory travels to the dialog as its single argument, stored under
                        // one decoded key.
                        folderMoreDialog.setArguments(BundleFactory.bundleOf(pairs));
                        Activity activity = (Activity)context;
                        DialogManager.showInActivity(activity, folderMoreDialog);
                    }
                    SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""));
                }
                return;
            }
            case 1: {
                MenuDialog menuDialog = (MenuDialog)this.owner;
                MenuItem.OnMenuItemClickListener onMenuItemClickListener = menuDialog.itemClickListener;
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick((MenuItem)this.item);
                }
                // The dialog closes whether or not a listener was set.
                menuDialog.dismiss();
                return;
            }
            // Kind 0 falls out of the switch into the language selection code below.
            case 0: 
        }
        LanguageSelectionActivity activity = (LanguageSelectionActivity)this.owner;
        RecyclerView.ViewHolder viewHolder = (LanguageSelectionActivity.LanguageViewHolder)this.item;
        try {
            // Clicking the already selected row changes nothing. Otherwise the old index is read
            // and its row refreshed before the index is overwritten, and then the newly chosen row
            // is refreshed, so both rows rebind.
            if (activity.getSelectedIndex() != viewHolder.getPosition()) {
                ((LanguageSelectionActivity.LanguageAdapter)activity.adapter.getValue()).notifyItemChanged(activity.getSelectedIndex());
                activity.setSelectedIndex(viewHolder.getPosition());
                ((LanguageSelectionActivity.LanguageAdapter)activity.adapter.getValue()).notifyItemChanged(viewHolder.getPosition());
                return;
            }
            return;
        }
        catch (Exception exception) {
            // Any failure while updating the selection is printed and swallowed, which leaves the
            // click without effect.
            exception.printStackTrace();
            return;
        }
    }
}
