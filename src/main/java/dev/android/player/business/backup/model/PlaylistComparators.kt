package dev.android.player.business.backup.model

import app.crypto.SongListHasher
import dev.android.player.framework.data.model.CloudPlaylistRecord
import java.util.EnumSet

/**
 * Determines which dimensions of a playlist changed between a cloud record and a local
 * playlist.
 *
 * Songs are compared via the cloud record's cached hash ([CloudPlaylistRecord.songsHash])
 * against a hash of the local ordered song file names ([SongListHasher.digestSongNames]).
 */
fun CloudPlaylistRecord.changedAspectsAgainst(local: LocalPlaylist): Set<PlaylistChangeAspect> {
    val aspects = EnumSet.noneOf(PlaylistChangeAspect::class.java)

    // Name
    if (name != local.name) {
        aspects += PlaylistChangeAspect.RENAMED
    }

    // Cover: compare the cloud cover file name against the local cover file name.
    if (this.coverFileName != local.cover?.fileName) {
        aspects += PlaylistChangeAspect.COVER
    }

    // Song set + order: cached songsHash vs local-computed songsHash.
    val localSongsHash = SongListHasher.digestSongNames(local.songFileNames)
    if (songsHash != localSongsHash) {
        aspects += PlaylistChangeAspect.SONGS_CHANGED
    }

    return aspects
}
