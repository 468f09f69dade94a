package I3

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri

object ResourceUtils {

    /** Opens [uri] through [resolver] in [mode]; null when the provider has nothing there. */
    @JvmStatic
    fun openAssetFile(resolver: ContentResolver, uri: Uri, mode: String): AssetFileDescriptor? =
        resolver.openAssetFileDescriptor(uri, mode)
}
