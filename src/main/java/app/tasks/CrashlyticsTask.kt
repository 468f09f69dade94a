package app.tasks

import app.crash.core.CrashCore
import app.dispatch9.CoreTaskCallable
import app.handlers.SettingsLoader

/** The crash reporter's core work of [kind] (see [CoreTaskCallable]), run later on a background worker. */
class CrashlyticsTask(val kind: Int, val core: CrashCore, val settingsLoader: SettingsLoader) : Runnable {
    override fun run() {
        CoreTaskCallable(kind, core, settingsLoader).call()
    }
}
