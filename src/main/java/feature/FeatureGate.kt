package feature

import android.content.Context
import billing.BillingState

/**
 * Gates the settings that belong to the paid version (the crossfade switch): they are locked
 * while the user has not paid.
 */
class FeatureGate private constructor(val context: Context) {

    fun isLocked(): Boolean = !BillingState.isAdFree()

    companion object {
        @Volatile
        private var instance: FeatureGate? = null

        @JvmStatic
        fun getInstance(context: Context): FeatureGate =
            instance ?: synchronized(this) {
                instance ?: FeatureGate(context.applicationContext).also { instance = it }
            }
    }
}
