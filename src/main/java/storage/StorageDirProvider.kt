package storage

import android.content.Context

/** The folder where files of the app are kept. */
fun interface StorageDirProvider {
    fun storageDir(context: Context): String
}
