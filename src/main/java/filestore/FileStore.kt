package filestore

import android.content.Context
import java.io.File

/** The folder under the app's files folder where the crash reporter keeps its files. */
class FileStore(context: Context) {
    @JvmField
    val filesDir: File = File(context.filesDir, ".crashlytics.v3").also { it.mkdirs() }
}
