package app.prefs

import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that starts [intentSender] through the intent sender result launcher.
 */
internal fun ActivityLauncherResult.launchIntentSender(intentSender: IntentSender): suspend CoroutineScope.() -> Unit = {
    intentSenderResultLauncher.launch(IntentSenderRequest(intentSender, null, 0, 0))
}
