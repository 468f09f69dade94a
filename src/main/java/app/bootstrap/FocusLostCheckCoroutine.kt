/*
 * Decides whether the focus-lost resume dialog applies. It returns false, after logging state,
 * while another dialog is showing.
 */
package app.bootstrap

import app.ui.PreferenceKeys
import player2.PlayerServiceClient
import strings.StringDecoder

internal class FocusLostCheckCoroutine {
    suspend operator fun invoke(): Boolean {
        if (DialogPriorityBusiness.isDialogShowing) {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.logState()
            return false
        }

        StringDecoder.decode("", "")
        PlayerServiceClient.isPlaying()
        StringDecoder.decode("", "")
        PreferenceKeys.getPrefs().getInt(PreferenceKeys.dialogCountKey, 1)
        StringDecoder.decode("", "")
        PreferenceKeys.getPrefs().getBoolean(PreferenceKeys.secondaryOpenedKey, false)
        DialogPriorityBusiness.logState()

        // This is true only when nothing is playing, the dialog count equals -1 and the
        // secondary-opened flag is unset. An absent count defaults to 1, so it never matches on a
        // fresh install.
        return !PlayerServiceClient.isPlaying() &&
            PreferenceKeys.getPrefs().getInt(PreferenceKeys.dialogCountKey, 1) == -1 &&
            !PreferenceKeys.getPrefs().getBoolean(PreferenceKeys.secondaryOpenedKey, false)
    }
}
