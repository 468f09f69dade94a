package android.widget.toast

import popup.ToastFactory

/** The factory the app's toasts are made with, set by the Application. */
object ToastSettings {
    @JvmStatic
    var factory: ToastFactory? = null
}
