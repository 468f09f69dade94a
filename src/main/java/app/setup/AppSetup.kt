package app.setup

import android.content.Context

/** The null check on the view's context at the top of the sleep-timer dialogs' onViewCreated. */
object AppSetup {
    @JvmStatic
    fun prepare(context: Context?) {
        requireNotNull(context)
    }
}
