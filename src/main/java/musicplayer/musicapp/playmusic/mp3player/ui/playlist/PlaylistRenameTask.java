/*
 * When called, writes the new name and the current time into the database row picked out by the
 * playlist id, then returns whatever DatabaseHelper.update returns.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.content.ContentValues;

import java.util.concurrent.Callable;

import app.AppContextHolder;
import app.store.DatabaseHelper;
import app.database2.DatabaseProvider;
import strings.StringDecoder;

public final class PlaylistRenameTask implements Callable {
    public final long playlistId;
    public final String name;

    public PlaylistRenameTask(long playlistId, String name) {
        this.playlistId = playlistId;
        this.name = name;
    }

    @Override
    public final Object call() {
        CreatePlaylistDialog.Factory.getClass();
        DatabaseHelper databaseHelper = DatabaseProvider.getDatabase(AppContextHolder.context);
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), this.name);
        // The time is stored in milliseconds since the epoch, so every rename refreshes this
        // column.
        contentValues.put(StringDecoder.decode("", ""), Long.valueOf(System.currentTimeMillis()));
        // The playlist id is converted with String.valueOf and passed last, after the fourth
        // decoded string.
        return databaseHelper.update(StringDecoder.decode("", ""), 0, contentValues, StringDecoder.decode("", ""), String.valueOf(this.playlistId));
    }
}
