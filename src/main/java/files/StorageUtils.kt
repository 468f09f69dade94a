package files

import android.content.Context

/** Where the app keeps its files: the external files folder, or the internal one without it. */
object StorageUtils {
    @JvmStatic
    fun getStorageDir(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
}
