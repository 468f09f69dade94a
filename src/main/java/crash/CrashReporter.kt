package crash

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records caught exceptions as non-fatal reports in Firebase Crashlytics; when Firebase is not set
 * up (no FirebaseApp), the exception goes to the device log instead.
 */
class CrashReporter private constructor() {

    fun report(throwable: Throwable) = recordException(throwable)

    fun recordException(throwable: Throwable) {
        runCatching { FirebaseCrashlytics.getInstance().recordException(throwable) }
            .onFailure { Log.w(TAG, throwable) }
    }

    companion object {
        private const val TAG = "CrashReporter"
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
