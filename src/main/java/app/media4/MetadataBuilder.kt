/*
 * Builds the metadata a media session shows from a player item: its id as text, its title, album,
 * artist and uri, and its duration as a long.
 */
package app.media4

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import player2.MediaItemImpl

/** Builds the session metadata of the item that [item] holds. */
object MetadataBuilder {
    @JvmStatic
    fun build(session: MediaSessionCompat, item: MediaItemImpl): MediaMetadataCompat {
        val previous = session.controller.metadata
        // Starting from the controller's current metadata keeps every key not overwritten below,
        // such as any artwork, from what the session held before. With no metadata yet, the
        // builder starts empty.
        val builder = if (previous != null) MediaMetadataCompat.Builder(previous) else MediaMetadataCompat.Builder()
        return builder
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, item.album)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.artist)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, item.uri?.toString())
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, item.duration.toLong())
            .build()
    }
}
