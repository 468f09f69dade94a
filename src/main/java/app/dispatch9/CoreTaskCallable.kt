package app.dispatch9

import app.crash.core.CrashCore
import app.handlers.SettingsLoader
import java.util.concurrent.Callable

/**
 * Work of the crash reporter's core, run on its common worker; [kind] 6: once settings are
 * loaded, drop the reports that the settings say not to collect, and clear the start marker.
 */
class CoreTaskCallable(val kind: Int, val core: CrashCore, val settingsLoader: SettingsLoader) : Callable<Any?> {
    override fun call(): Any? {
        val settings = settingsLoader.currentSettings.get()
        val controller = core.controller ?: return null
        if (settings != null && !settings.collectReports) {
            controller.reportCoordinator.pendingReports().forEach { it.delete() }
        }
        val marker = core.initMarker ?: return null
        java.io.File((marker.second as filestore.FileStore).filesDir, marker.first as String).delete()
        return null
    }
}
