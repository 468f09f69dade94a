package app.appstate

import android.util.Log

/** The debug log of the daily-recommendation song selection. */
object AppStateLog {
    private const val TAG = "AppState"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
