/*
 * Checks that SortedPlaylistsCoroutine.sorted, given an empty second list, orders backed-up
 * playlists whose names share a number by the text after it; only the first half of its returned
 * pair is checked.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backed-up playlists, sorted by name as the backup screen lists them. */
@RunWith(RobolectricTestRunner::class)
class BackupSortTest {
    @Test
    fun playlistsWhoseNamesShareTheirNumberSortByTheTextAfterIt() {
        val playlists = listOf("Mix 2 Road", "Mix 2 Home")
            .map { CloudPlaylist(fileId = it, uuid = it, name = it, coverFileId = null, coverFileName = null, songFileNames = null) }
        val (sorted, _) = SortedPlaylistsCoroutine.sorted(playlists, emptyList())
        // Both names match up to "Mix 2 ", so the order rests on "Home" coming before "Road".
        assertEquals(listOf("Mix 2 Home", "Mix 2 Road"), sorted.map { it.name })
    }
}
