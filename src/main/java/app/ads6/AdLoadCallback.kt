package app.ads6

import android.content.Context
import app.base.BaseScreen

/** Ends [manager]'s loading when its ad loads or fails, and refreshes the list. */
class AdLoadCallback(private val manager: AdManager, private val refresh: () -> Unit) : BaseScreen() {
    override fun onAttach(context: Context?) {
        manager.loading = false
        refresh()
    }

    override fun onTitleChanged(newTitle: String?) {
        manager.loading = false
        refresh()
    }
}
