package app.dispatch

import android.view.View
import app.hidden.ui.HiddenItemsFragment
import app.storage.SongHandler
import io.reactivex.rxjava3.functions.Consumer

/** Error consumer chosen by kind: 4 ends the hidden-items screen's loading when its work fails, and logs the error. */
class ErrorDispatcher(private val target: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            4 -> {
                val binding = (target as HiddenItemsFragment).binding
                if (binding != null) {
                    binding.loadingView.visibility = View.GONE
                }
                SongHandler.logException("", "", error)
            }
            else -> SongHandler.logException("", "", error)
        }
    }
}
