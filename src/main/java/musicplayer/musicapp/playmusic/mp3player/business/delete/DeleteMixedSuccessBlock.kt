/*
 * A suspend block that passes the stored delete result to the optional callback; it returns null
 * and does nothing when no callback is set.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import kotlinx.coroutines.CoroutineScope

class DeleteMixedSuccessBlock(
    val callback: ((DeleteSongCompat.DeleteResult) -> Unit)?,
    val result: DeleteSongCompat.DeleteResult
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return callback?.invoke(result)
    }
}
