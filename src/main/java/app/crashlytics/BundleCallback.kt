package app.crashlytics

import android.os.Bundle

/** Handed the bundle of a crash-reporting event. */
interface BundleCallback {
    fun checkLogging(bundle: Bundle?)
}
