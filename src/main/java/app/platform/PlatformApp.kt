package app.platform

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/** The Firebase app that the crash reporter belongs to. */
class PlatformApp(val firebaseApp: FirebaseApp) {
    val context: Context get() = firebaseApp.applicationContext
    val options: FirebaseOptions get() = firebaseApp.options

    /** Throws when the app has been deleted (reading its name checks that). */
    fun ensureActive() {
        firebaseApp.name
    }
}
