package app.bootstrap

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

/** Back in the foreground: the foreground dialog when one is due, else the full-screen ad if one is ready. */
class ShowAdIfNeeded(val activity: AppCompatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ScanHelper.shouldShowStartupAd(activity)) {
            EnterForegroundShowCoroutine(activity)()
        } else {
            ScanHelper.showFullAd(activity)
        }
    }
}
