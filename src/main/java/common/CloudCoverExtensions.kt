package strings

import android.widget.ImageView
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong

// Cover loading of cloud backup items in the form the backup screens call it.

fun ImageView.loadCloudSong(song: CloudSong) = common.StringDecoder.loadCloudSongCover(this, song)

fun ImageView.loadCloudPlaylist(playlist: CloudPlaylist) = common.StringDecoder.loadCloudPlaylistCover(this, playlist)

/** True when the image view already shows an image, so that it need not be loaded again. */
fun ImageView.isReady(): Boolean = drawable != null
