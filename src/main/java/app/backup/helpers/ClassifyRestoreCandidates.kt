/*
 * Builds lookup maps over the local songs and playlists, then walks each cloud song and each cloud
 * playlist once to sort it, and returns the four lists in a RestoreClassification. Songs are
 * compared after LocalSongMapper attaches lyric data from the file-name index. Playlists are
 * compared after LocalPlaylistMapper.unmapPlaylist, and the local song list is hashed with
 * SongListHasher to match against the backup's hash. A summary is logged only when RuntimeProbe is
 * enabled, and nothing is kept between calls.
 */
package app.backup.helpers

import app.backup3.LocalPlaylistMapper
import app.crypto.SongListHasher
import app.mapping.LocalSongMapper
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import java.util.EnumSet
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

/**
 * Matches backup songs to local songs by file name, and backup playlists to local playlists
 * by uuid, then by name. Each backup item is sorted into unchanged or changed; a changed item
 * carries the aspects that differ (empty when no local match exists).
 */
internal fun classifyRestoreCandidates(
    localSongs: List<Song>,
    localPlaylists: List<PlayList>,
    cloudSongs: List<CloudSong>,
    localIndexByFileName: Map<String, LyricsFile>,
    cloudPlaylists: List<CloudPlaylist>
): RestoreClassification {
    // Build fileName index (part of the path after the last '/')
    val localByFileName = HashMap<String, Song>(localSongs.size)
    // Songs in different folders with the same file name, such as /a/x.mp3 and /b/x.mp3, share the
    // key x.mp3, so the later one in the list wins.
    for (local in localSongs) {
        val fileName = local.path.substringAfterLast('/')
        localByFileName[fileName] = local
    }

    val localPlaylistsByUuid = HashMap<String, PlayList>(localPlaylists.size)
    val localPlaylistsByName = HashMap<String, PlayList>(localPlaylists.size)
    for (playlist in localPlaylists) {
        val uuid = playlist.uuid
        // Null or empty uuids are not indexed, and a repeated uuid keeps the last playlist.
        if (!uuid.isNullOrEmpty()) localPlaylistsByUuid[uuid] = playlist
        val name = playlist.name
        // putIfAbsent keeps the first playlist for a repeated name, unlike the uuid map, which
        // keeps the last.
        if (!name.isNullOrEmpty()) localPlaylistsByName.putIfAbsent(name, playlist)
    }

    val unchangedSongs = ArrayList<SongRestoreState.UnchangedSong>()
    val changedSongs = ArrayList<SongRestoreState.ChangedSong>(cloudSongs.size)
    for (cloudSong in cloudSongs) {
        val localSong = localByFileName[cloudSong.fileName]
        if (localSong == null) {
            // With no local file of that name, the song counts as changed with an empty aspect
            // set.
            changedSongs.add(SongRestoreState.ChangedSong(cloudSong, emptySet()))
        } else {
            val localWithLyrics = LocalSongMapper.toLocalSongWithLyrics(localSong, localIndexByFileName)
            val aspects = EnumSet.noneOf(SongChangeAspect::class.java)
            val props = cloudSong.props
            // Any one of the five fields differing sets INFO, and two nulls compare equal.
            if (localWithLyrics.title != props.title ||
                localWithLyrics.artist != props.artist ||
                localWithLyrics.album != props.album ||
                localWithLyrics.genre != props.genre ||
                localWithLyrics.trackNumber != props.trackNumber
            ) {
                aspects.add(SongChangeAspect.INFO)
            }
            // A local cover that the backup lacks, or the reverse, also counts as a change.
            if (localWithLyrics.cover?.fileName != props.coverFileName) {
                aspects.add(SongChangeAspect.COVER)
            }
            // Lyrics can only add an aspect when the backup records both a lyric file id and a
            // name.
            if (props.lyricFileId != null && props.lyricFileName != null) {
                if (localWithLyrics.lyric?.fileName == props.lyricFileName) {
                    // For the same lyric file, a backup time of 200 against a local time of 100
                    // sets LYRICS, but a null backup time does not.
                    if (props.lyricUpdateTime != null &&
                        props.lyricUpdateTime != localWithLyrics.lyric?.updateTime
                    ) {
                        aspects.add(SongChangeAspect.LYRICS)
                    }
                } else {
                    aspects.add(SongChangeAspect.LYRICS)
                }
            }
            if (aspects.isEmpty()) {
                unchangedSongs.add(SongRestoreState.UnchangedSong(cloudSong))
            } else {
                changedSongs.add(SongRestoreState.ChangedSong(cloudSong, aspects))
            }
        }
    }

    val unchangedPlaylists = ArrayList<PlaylistChange.PlainPlaylistChange>()
    val changedPlaylists = ArrayList<PlaylistChange.AspectChange>(cloudPlaylists.size)
    for (cloudPlaylist in cloudPlaylists) {
        // The uuid is tried first, so a playlist renamed locally still matches and is then flagged
        // RENAMED below.
        val localPlaylist = localPlaylistsByUuid[cloudPlaylist.uuid]
            ?: localPlaylistsByName[cloudPlaylist.name]
        if (localPlaylist == null) {
            changedPlaylists.add(PlaylistChange.AspectChange(cloudPlaylist, emptySet()))
        } else {
            // Only the name, the cover file name and songFileNames of the mapped state are read
            // below.
            val localState = LocalPlaylistMapper.unmapPlaylist(localPlaylist, emptyList(), -1L)
            val aspects = EnumSet.noneOf(PlaylistChangeAspect::class.java)
            if (cloudPlaylist.name != localState.name) {
                aspects.add(PlaylistChangeAspect.RENAMED)
            }
            if (cloudPlaylist.coverFileName != localState.cover?.fileName) {
                aspects.add(PlaylistChangeAspect.COVER)
            }
            val songsHash = cloudPlaylist.songsHash
            // Without a backup hash, song membership is never compared, so the playlist can still
            // count as unchanged.
            if (songsHash != null && songsHash != SongListHasher.digestSongNames(localState.songFileNames)) {
                aspects.add(PlaylistChangeAspect.SONGS_CHANGED)
            }
            if (aspects.isEmpty()) {
                unchangedPlaylists.add(PlaylistChange.PlainPlaylistChange(cloudPlaylist))
            } else {
                changedPlaylists.add(PlaylistChange.AspectChange(cloudPlaylist, aspects))
            }
        }
    }

    val logTag = StringDecoder.decode("", "")
    if (RuntimeProbe.isEnabled()) {
        // The sample holds at most the first 50 changed file names.
        val sample = changedSongs.take(50).joinToString(StringDecoder.decode("", "")) { it.song.fileName }
        // When more than 50 songs changed, the total count is appended so the cut-off is visible.
        val truncated = if (changedSongs.size > 50) StringDecoder.decode("", "") + changedSongs.size else ""
        Logger2.log(
            'D',
            logTag,
            StringDecoder.decode("", "") + localSongs.size +
                StringDecoder.decode("", "") + cloudSongs.size +
                StringDecoder.decode("", "") + unchangedSongs.size +
                StringDecoder.decode("", "") + changedSongs.size +
                StringDecoder.decode("", "") + sample + truncated,
            null
        )
    }

    // Each list keeps the order of the cloud input it was built from.
    return RestoreClassification(
        unchangedPlaylists = unchangedPlaylists,
        changedPlaylists = changedPlaylists,
        unchangedSongs = unchangedSongs,
        changedSongs = changedSongs
    )
}
