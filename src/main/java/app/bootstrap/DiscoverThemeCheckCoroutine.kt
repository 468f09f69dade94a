/*
 * Returns true only when neither enter_theme nor is_show_dialog is set. When the Gate service is
 * inactive, it also requires that the gate is not blocked.
 */
package app.bootstrap

import musicplayer.playmusic.audioplayer.themes.ThemeManager
import notification.ServiceLocator

internal class DiscoverThemeCheckCoroutine {
    suspend operator fun invoke(): Boolean {
        val prefs = ThemeManager.prefs
        return !prefs.getBoolean("enter_theme", false) && if ((
                    ServiceLocator.getService() as features.Gate).isActive()
            ) !prefs.getBoolean("is_show_dialog", false) else !prefs.getBoolean(
            "is_show_dialog",
            false
        ) && !(ServiceLocator.getService() as features.Gate).isBlocked()
    }
}
