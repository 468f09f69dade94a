/*
 * Loads cloud backup covers into image views with Glide, using the default cover drawable when an
 * item has no link.
 */
package common

import android.widget.ImageView
import com.bumptech.glide.Glide
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import musicplayer.musicapp.playmusic.mp3player.R

/** Loads the covers of cloud backup items by their Drive thumbnail links. */
object StringDecoder {
    /**
     * A playlist without its own cover link falls back to its first song's cover link.
     */
    fun loadCloudPlaylistCover(imageView: ImageView, playlist: CloudPlaylist) =
        load(imageView, playlist.coverThumbnailLink ?: playlist.firstSong?.coverThumbnailLink)

    fun loadCloudSongCover(imageView: ImageView, song: CloudSong) =
        load(imageView, song.coverThumbnailLink ?: song.thumbnailLink)

    private fun load(imageView: ImageView, link: String?) {
        // With no link, the default cover is set directly and no Glide request is made.
        if (link == null) {
            imageView.setImageResource(R.drawable.ic_default_cover_vector)
        } else {
            Glide.with(imageView).load(link).placeholder(R.drawable.ic_default_cover_vector).into(imageView)
        }
    }
}
