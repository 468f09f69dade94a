package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.widget.toast.ToastCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] off the main thread for as long as the dialog lives. */
fun DialogFragment.launch(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.IO, block = block)

/** Closes the dialog; may be called from any thread. */
fun DialogFragment.hide() {
    lifecycleScope.launch(Dispatchers.Main) { dismissAllowingStateLoss() }
}

/** Shows [text] as a toast; may be called from any thread. */
fun DialogFragment.toast(text: String) {
    val appContext = context?.applicationContext ?: return
    lifecycleScope.launch(Dispatchers.Main) { ToastCompat.e(true, appContext, true, text).g() }
}
