package dev.android.player.business.backup.model

import dev.android.player.framework.data.model.CloudPlaylistRecord
import dev.android.player.framework.data.model.CloudSongRecord

/** What differs between a cloud song record and the local song. */
fun changedAspectsAgainst(cloud: CloudSongRecord, local: LocalSong): Set<SongChangeAspect> =
    cloud.changedAspectsAgainst(local)

/** What differs between a cloud playlist record and the local playlist. */
fun changedAspectsAgainst(cloud: CloudPlaylistRecord, local: LocalPlaylist): Set<PlaylistChangeAspect> =
    cloud.changedAspectsAgainst(local)
