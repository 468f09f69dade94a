package app.crash.plugins

import android.content.Context

/** The development platform the app was built with (Unity, Flutter, ...), read from its assets. */
class PlatformInfo(val context: Context) {
    val platform: String? by lazy {
        when {
            context.resources.getIdentifier("com.google.firebase.crashlytics.unity_version", "string", context.packageName) != 0 -> "Unity"
            runCatching { context.assets.list("flutter_assets")?.isNotEmpty() == true }.getOrDefault(false) -> "Flutter"
            else -> null
        }
    }
}
