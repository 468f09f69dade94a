/*
 * Reloads display data for a uri and publishes fresh session metadata, holding primaryChannel for
 * the whole job and secondaryChannel only around the load on the IO dispatcher.
 */
package app.player.service2

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.PlayerLog
import app.media4.MetadataBuilder

class UpdateSessionJob(private val service: MediaMusicService, private val uri: Uri) {

    suspend fun run() {
        try {
            service.primaryChannel.acquire()
            PlayerLog.logTagged("MediaMusicService","MediaMusicService updateSession uri = $uri")

            withContext(Dispatchers.IO) {

                try {
                    service.secondaryChannel.acquire()
                    PlayerLog.logTagged("MediaMusicService","MediaMusicService updateMetadata uri = $uri")

                    service.displayHelper.loadUri(service, uri)
                }
                catch (e: Exception) {

                    e.printStackTrace()
                }
                finally {
                    service.secondaryChannel.release()
                }
            }

            // The metadata is built even when loadUri failed, because that error is only printed.
            // It comes from whatever displayHelper holds after the load attempt.
            val metadata = MetadataBuilder.build(service.mediaSession, service.displayHelper)

            MediaMusicService.loadMetadata(service, metadata, uri)
        }
        catch (e: Exception) {

            e.printStackTrace()
        }
        finally {
            // Releasing here, after loadMetadata returns, keeps notification and session updates
            // from overlapping.
            service.primaryChannel.release()
        }

    }
}
