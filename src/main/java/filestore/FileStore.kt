package filestore

import android.content.Context
import java.io.File

<<<<<<< HEAD
/** The folder under the app's files folder where the crash reporter keeps its files. */
class FileStore(context: Context) {
    @JvmField
    val filesDir: File = File(context.filesDir, ".crashlytics.v3").also { it.mkdirs() }
=======
/** The folder of the app's files that the crash reporter keeps its markers, settings and reports in. */
class FileStore(context: Context) {
    val filesDir: File = File(context.filesDir, ".com.google.firebase.crashlytics.files.v2").apply { mkdirs() }
>>>>>>> main
}
