package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine launching under the names the app calls: [launch] starts [block] in a scope, with an
 * optional context and start mode, and [withContext] runs a block in another context.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, null, null, block)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, null, block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** The form with the defaults mask of compiled calls: null context and start take the defaults. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = launch(scope, context, start, block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
        unused: Any?
    ): Job = launch(scope, context, start, block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /**
     * The Drive file properties of a backed-up playlist, as the playlist listing reads them back:
     * uuid, name, cover id, name and size, song count, songs hash and first song file name.
     */
    fun playlistProperties(
        uuid: String,
        name: String?,
        coverFileId: String?,
        coverFileName: String?,
        coverSizeBytes: Long?,
        songFileNames: List<String>,
        songsHash: String?,
    ): Map<String, Any?> = linkedMapOf(
        strings.StringDecoder.i("", "") to uuid,
        strings.StringDecoder.i("", "") to name,
        strings.StringDecoder.i("", "") to coverFileId,
        strings.StringDecoder.i("", "") to coverFileName,
        strings.StringDecoder.i("", "") to coverSizeBytes,
        strings.StringDecoder.i("", "") to songFileNames.size,
        strings.StringDecoder.i("", "") to songsHash,
        strings.StringDecoder.i("", "") to songFileNames.firstOrNull(),
    )
}
