package setup

import android.app.Application
import settings.SettingsStore

/** Work done on the first start: records when the app was first opened. */
object FirstRunSetup {
    @JvmStatic
    fun run(app: Application) {
        val state = SettingsStore.getInstance().state
        if (state.firstOpenTime == -1L) {
            state.firstOpenTime = System.currentTimeMillis()
        }
    }
}
