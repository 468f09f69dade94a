package checks

import android.app.Activity
import settings.SettingsStore

/**
 * The splash screen's check ([kind] 2) whether this is the app's first start: then the guide may
 * be shown and the saved session config is dropped.
 */
class SessionResetCheck(val activity: Activity, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = SettingsStore.getInstance().state.launchCount <= 1
}
