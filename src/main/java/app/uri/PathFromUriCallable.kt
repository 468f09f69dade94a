package app.uri

import android.net.Uri
import app.AppContextHolder
import java.util.concurrent.Callable

/** The file path of a content [uri] that another app asks to open (empty when it has none). */
class PathFromUriCallable(private val uri: Uri, private val kind: Int) : Callable<String> {
    override fun call(): String =
        UriPathResolver.getPathFromUri(AppContextHolder.application, uri) ?: ""
}
