/*
 * Memory-maps the font file behind the uri through androidx's TypefaceCompatUtil; a null result
 * stays null after the nullable cast.
 */
package typeface

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.MappedByteBuffer

/** Maps a font file into memory. */
object FontFileUtils {
    @JvmStatic
    @Suppress("RestrictedApi")
    fun mapFile(context: Context, uri: Uri): MappedByteBuffer? =
        TypefaceCompatUtil.mmap(context, null, uri) as MappedByteBuffer?
}
