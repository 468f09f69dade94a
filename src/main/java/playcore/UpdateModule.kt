package playcore

import android.content.Context

/** The context that the in-app update parts are made with. */
class UpdateModule(@JvmField val context: Context)
