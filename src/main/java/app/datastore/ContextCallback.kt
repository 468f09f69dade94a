package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** Names the file of data store number [kind] in [context]'s files. */
class ContextCallback(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = context.applicationContext.preferencesDataStoreFile("store_$kind")
}
