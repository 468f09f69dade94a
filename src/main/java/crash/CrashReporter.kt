package crash

import android.content.Context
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

    /** Records [throwable]; a [fatal] one is logged as an error first. */
    fun recordException(fatal: Boolean, throwable: Throwable) {
        if (fatal) Log.e(TAG, throwable.message, throwable)
        recordException(throwable)
    }

    /** Adds [message] to the log that goes with the next report. */
    fun log(message: String) {
        runCatching { FirebaseCrashlytics.getInstance().log(message) }
            .onFailure { Log.i(TAG, message) }
    }

    companion object {
        private const val TAG = "CrashReporter"
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance

        @JvmStatic
        fun getInstance(context: Context): CrashReporter = instance

        /** Logs [throwable] under [tag] with [message] and records it as a non-fatal report. */
        @JvmStatic
        fun logException(tag: String, message: String, throwable: Throwable) {
            Log.w(tag, message, throwable)
            instance.recordException(throwable)
        }

        @JvmStatic
        fun report(tag: String, message: String, throwable: Throwable) = logException(tag, message, throwable)
    }
}
