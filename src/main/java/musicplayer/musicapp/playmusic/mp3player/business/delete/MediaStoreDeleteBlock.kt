/*
 * Deletes all given Uris in one batch sent to the authority of the external audio MediaStore
 * collection, then notifies observers of that collection.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.content.ContentProviderOperation
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

class MediaStoreDeleteBlock(
    val activity: AppCompatActivity,
    val uris: List<Uri>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = activity.contentResolver
        val sources = ArrayList(uris.map { ContentProviderOperation.newDelete(it).build() })
        val mediaStoreUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        resolver.applyBatch(mediaStoreUri.authority!!, sources)
        // The notification comes only after applyBatch returns, so if the batch throws, no change
        // is announced.
        resolver.notifyChange(mediaStoreUri, null)
    }
}
