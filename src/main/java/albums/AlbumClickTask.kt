package albums

import dev.android.player.framework.data.model.IdType
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.view.RecommendAlbumsComponentView
import player2.PlayerServiceClient

/** Plays the songs of the album that a recommended-album item shows, from the first one. */
class AlbumClickTask(
    private val holder: RecommendAlbumsComponentView.AlbumAdapter.AlbumViewHolder
) : Runnable {
    override fun run() {
        val album = holder.album
        val songs = AppGlobals.MusicLibraryHolder.instance.songsOfAlbum(album.id).blockingGet()
        if (songs.isNotEmpty()) {
            PlayerServiceClient.playAll(songs.map { it.id }.toLongArray(), 0, album.id, IdType.Album, false)
        }
    }
}
