package callback

import androidx.lifecycle.lifecycleScope
import app.manager.songs.SongsManagerFragment
import app.manager.songs.removeHideSongsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs when a dialog of [fragment] closes; [kind] 12: the songs just hidden leave the songs manager's list. */
class FragmentCallback(private val fragment: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            12 -> (fragment as SongsManagerFragment).let { f ->
                f.lifecycleScope.launch(Dispatchers.Main) { f.removeHideSongsCoroutine() }
            }
        }
    }
}
