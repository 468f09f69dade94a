package app.prefs

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.CoroutineScope

/** Launches [sender] (with [fillInIntent]) from [fragment], which hands the result to its callback. */
class IntentSenderResultCoroutine(
    private val fragment: ActivityResultFragment,
    private val sender: IntentSender,
    private val fillInIntent: Intent?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.pickerLauncher.launch(IntentSenderRequest.Builder(sender).setFillInIntent(fillInIntent).build())
    }
}
