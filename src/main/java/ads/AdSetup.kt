package ads

import android.content.Context

/** Prepares the ads before the ads SDK starts; the SDK is not here, so there is nothing to prepare. */
object AdSetup {
    @JvmStatic
    fun prepare(context: Context) {
    }
}
