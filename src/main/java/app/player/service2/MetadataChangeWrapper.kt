/*
 * Reads the media id from the metadata and logs it, then always passes the metadata and uri on to
 * the service's onMetadataChanged.
 */
package app.player.service2

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import media.PlayerLog

class MetadataChangeWrapper(
    private val metadata: MediaMetadataCompat,
    private val service: MediaMusicService,
    private val uri: Uri
) {

    fun run() {
        try {
            val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toLong()
            PlayerLog.logTagged("MediaMusicService",
                "MediaMusicService onMediaMetaDataChangeWrapper Metadata Id = $mediaId")

        } catch (e: Exception) {

            e.printStackTrace()
        }

        // This runs even when the id is missing or not a number, because that failure is only
        // printed.
        service.onMetadataChanged(metadata, uri)
    }
}
