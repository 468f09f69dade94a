package app

import android.content.Context

/** The folder whose files go with a feedback report: the app's private files folder. */
object FilesDirectoryResolver {
    fun resolvePath(context: Context): String = context.filesDir.absolutePath
}
