package app.prefs

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that starts [intent] through the activity result launcher.
 */
internal fun ActivityLauncherResult.launchActivityResult(intent: Intent): suspend CoroutineScope.() -> Unit = {
    activityResultLauncher.launch(intent)
}
