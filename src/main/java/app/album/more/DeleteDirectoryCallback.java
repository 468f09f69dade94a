/*
 * Reacts to the outcome of deleting a directory. Only a DeleteResult.Success removes the directory
 * from the owner's adapter; any other result leaves the list unchanged, and the unit object is
 * returned either way.
 */
package app.album.more;

import dev.android.player.framework.data.model.Directory;
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat;
import ui.adapter.SectionedAdapter;

import app.core.UnitObject;

import java.lang.ref.Reference;

public final class DeleteDirectoryCallback implements Eb.l_2 {
    public final FolderMoreDialog owner;

    public final Directory directory;

    public DeleteDirectoryCallback(FolderMoreDialog folderMoreDialog, Directory directory) {
        this.owner = folderMoreDialog;
        this.directory = directory;
    }

    @Override // Eb.l_2
    public final Object invoke(Object obj) {
        if (((DeleteSongCompat.DeleteResult) obj) instanceof DeleteSongCompat.DeleteResult.Success) {
            // The adapter is held through a Reference that may be null or already cleared, so both
            // cases are checked before removal.
            Reference reference = this.owner.listener;
            if (reference != null) {
                SectionedAdapter sectionedAdapter = (SectionedAdapter) reference.get();
                if (sectionedAdapter != null) {
                    sectionedAdapter.removeItem(this.directory);
                }
            }
        }
        return UnitObject.INSTANCE;
    }
}
