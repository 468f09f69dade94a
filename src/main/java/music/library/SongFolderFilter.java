/*
 * Predicate that drops a Song when its parent folder or its absolute path appears in
 * excludedFolders. When the set is empty, every song is kept.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.io.File;
import java.util.Set;
import java.util.function.Predicate;

public final class SongFolderFilter implements Predicate {
    public final SongRepository repository;
    public final Set excludedFolders;

    public SongFolderFilter(SongRepository repository, Set excludedFolders) {
        this.repository = repository;
        this.excludedFolders = excludedFolders;
    }

    @Override
    public final boolean test(Object value) {
        Song song = (Song) value;
        this.repository.getClass();
        boolean isExcluded = false;
        // The empty check avoids building a File for each song when nothing is excluded.
        if (!this.excludedFolders.isEmpty()) {
            File myFile = new File(song.path);
            // Matching is exact string equality on the direct parent only. With /music/rock
            // excluded, /music/rock/a.mp3 is dropped but /music/rock/live/b.mp3 is kept.
            if (this.excludedFolders.contains(myFile.getParent()) || this.excludedFolders.contains(myFile.getAbsolutePath())) {
                isExcluded = true;
            }
        }
        return !isExcluded;
    }
}
