package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.prefs.setRotatingAnimation
import app.ui.helpers.AdaptNewRunnerLambda
import app.ui.helpers.ObserveNetworkChangeLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSettingsBackupBinding

/**
 * The backup card of the settings screen. While the backup runner works it shows the running
 * text and turns its icon; when the runner stops or the network changes it shows its idle state.
 */
class SettingBackupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val binding: ViewSettingsBackupBinding
    var attachJob: Job? = null
    var running = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_backup, this)
        binding = ViewSettingsBackupBinding.bind(this)
        showIdle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        attachJob?.cancel()
        attachJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = AdaptNewRunnerLambda(LocalBackupStrategy, this@SettingBackupView, true))
                launch(block = ObserveNetworkChangeLambda(this@SettingBackupView))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachJob?.cancel()
        attachJob = null
        binding.icon.setRotatingAnimation(false, 500)
    }

    fun showRunning() {
        running = true
        binding.titleText.setText(R.string.backup_in_progress)
        binding.icon.setRotatingAnimation(true, 500)
    }

    /** A backup that has just been started: the same running state, shown at once. */
    fun showRunningForNewRunner() {
        showRunning()
    }

    fun showIdle() {
        running = false
        binding.titleText.setText(R.string.backup)
        binding.icon.setRotatingAnimation(false, 500)
    }

    /** Shows the state of the backup runner as it is now. */
    fun updateViewState() {
        if (LocalBackupStrategy.runnerStatusFlow.value == RunnerStatus.Running) showRunning() else showIdle()
    }

    /** Restarts the icon's turning when the screen comes back while a backup runs. */
    fun startAnimation() {
        if (running) {
            binding.icon.setRotatingAnimation(true, 500)
        }
    }
}
