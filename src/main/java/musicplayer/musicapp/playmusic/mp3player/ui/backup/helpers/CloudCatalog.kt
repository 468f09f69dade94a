package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import app.cloud.index.CloudIndex
import app.cloud.index.LoadAllPlaylistsAction
import app.cloud.index.LoadAllSongsLambda
import dev.android.player.framework.data.model.CloudPlaylistRecord
import dev.android.player.framework.data.model.CloudSongRecord

/** Every cloud song record of the index, by song file name. */
internal suspend fun loadAllSongs(index: CloudIndex): Map<String, CloudSongRecord> = LoadAllSongsLambda(index)()

/** Every cloud playlist record of the index. */
internal fun loadAllPlaylists(index: CloudIndex): List<CloudPlaylistRecord> = LoadAllPlaylistsAction(index)()
