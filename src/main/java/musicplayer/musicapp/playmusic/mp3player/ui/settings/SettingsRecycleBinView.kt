/*
 * Settings row for the recycle bin that refreshes its count each time its lifecycle owner resumes.
 * On attach, a DefaultLifecycleObserver is added to the lifecycle owner found in the view tree,
 * and it is removed on detach. onResume launches refreshCount in the owner's lifecycle scope
 * through CoroutineLauncher.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScopes
import app.ui.helpers.refreshCount
import app.ui.helpers.ThemedPaddingLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSettingsRecycleBinBinding

class SettingsRecycleBinView(context: Context, attrs: AttributeSet?) : ThemedPaddingLayout(context, attrs)
{

    val binding: ViewSettingsRecycleBinBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_recycle_bin, this)
        binding = ViewSettingsRecycleBinBinding.bind(this)
    }

    /**
     * Held in one field so that addObserver and removeObserver receive the same instance. A fresh
     * object each time could never be removed.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {

        }

        // Fires on each resume of the owner, so the count is reloaded whenever the screen returns
        // to the foreground.
        override fun onResume(owner: LifecycleOwner) {
            CoroutineLauncher.launch(
                LifecycleScopes.lifecycleScope(owner),
                null,
                null,
                { this@SettingsRecycleBinView.refreshCount() },
                3
            )
        }

        override fun onStart(owner: LifecycleOwner) {}
        override fun onPause(owner: LifecycleOwner) {}
        override fun onStop(owner: LifecycleOwner) {}
        override fun onDestroy(owner: LifecycleOwner) {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A lifecycle that is already resumed replays its events to a newly added observer, so
        // onResume runs right after attach. If no view-tree lifecycle owner exists, nothing is
        // registered and no refresh runs.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
    }
}
