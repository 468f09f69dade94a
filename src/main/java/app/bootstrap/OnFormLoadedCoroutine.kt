package app.bootstrap

import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

/**
 * Shows the loaded consent form after a short delay, reports a missing form or a failure,
 * and then marks consent as shown.
 */
suspend fun MainActivity.onFormLoaded() {
    // Wait before showing the consent form
    delay(1500)
    val consentManager = ConsentManager.getInstance()
    val appContext = applicationContext
    try {
        val form = consentManager.consentForm
        if (form != null) {
            form.show(
                this,
                ConsentCallback(
                    consentManager,
                    appContext
                )
            )
        } else {
            consentManager.errorWrapper?.resetErrorState("consentForm is null")
        }
    } catch (e: Throwable) {
        // Report the exception
        com.google.android.play.core.appupdate.d_2.u().A(e)
        consentManager.errorWrapper?.resetErrorState("showConsentForm exception ${e.message}")
    }
    BRActivityStateCollector.consentShown = true
}
