package analytics

import android.os.Bundle

/** Receives each analytics event as it is logged: its parameters and its name. */
interface OnLoadListener {
    fun onEvent(bundle: Bundle?, name: String?)
}
