/*
 * Runs one of two jobs. Kind 0 writes content as UTF-8 bytes into the lyrics cache under the key
 * derived from the song's title and artist. Any other kind treats content as an asset file name
 * and loads that Lottie composition synchronously with the view's context.
 */
package app.lyrics

import app.lyrics.listeners.SongInfo
import app.lyrics.store.LyricsCacheWriter
import com.airbnb.lottie.LottieAnimationView
import java.io.ByteArrayInputStream
import java.util.concurrent.Callable

/** Writes lyrics to the cache (kind 0) or loads a Lottie asset (other kinds). */
class LyricsAssetTask(
    val source: Any?,
    val content: String,
    val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when(kind) {
            0 -> {
                val digest = lyricsCacheKeyFromSong(source as SongInfo)
                return LyricsCacheWriter.write(
                    ByteArrayInputStream(content.toByteArray(Charsets.UTF_8)),
                    digest
                )
            }
            else->{
                val view = source as LottieAnimationView
                // Keying by the asset name means repeated loads of the same file share one cached
                // composition.
                val cacheKey =
                    "asset_$content"
                return com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(view.context, content, cacheKey)
            }

        }
    }
}
