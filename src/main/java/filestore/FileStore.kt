package filestore

import android.content.Context
import java.io.File

/** The folder of the app's files that the crash reporter keeps its markers, settings and reports in. */
class FileStore(context: Context) {
    @JvmField
    val filesDir: File = File(context.filesDir, ".com.google.firebase.crashlytics.files.v2").apply { mkdirs() }
}
