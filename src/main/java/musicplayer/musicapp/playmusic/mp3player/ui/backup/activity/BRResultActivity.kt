/*
 * Reads the mode, the outcome and four counts from intent extras, maps mode and outcome to the
 * title and headline strings, and fills two count rows. Both the toolbar arrow and the button
 * close the screen.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import android.os.Bundle
import androidx.core.view.isVisible
import app.model2.ImmersiveActivity
import dev.android.player.business.backup.model.BRMode
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityBrResultBinding

/** Shows how a backup or restore run ended: the outcome and how many songs and playlists it handled. */
class BRResultActivity : ImmersiveActivity() {

    enum class ResultState { SUCCESS, PARTIAL, FAILED }

    private lateinit var binding: ActivityBrResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or unknown name makes valueOf throw, and runCatching turns that into BACKUP; a
        // missing extra becomes the empty string, which matches no constant.
        val mode = runCatching { BRMode.valueOf(intent.getStringExtra(EXTRA_MODE).orEmpty()) }
            .getOrDefault(BRMode.BACKUP)
        // A bad state falls back to FAILED, so the failure text shows instead of a crash.
        val state = runCatching { ResultState.valueOf(intent.getStringExtra(EXTRA_STATE).orEmpty()) }
            .getOrDefault(ResultState.FAILED)
        // Absent counts default to 0, which also hides their rows below.
        val doneSongs = intent.getIntExtra(EXTRA_DONE_SONGS, 0)
        val totalSongs = intent.getIntExtra(EXTRA_TOTAL_SONGS, 0)
        val donePlaylists = intent.getIntExtra(EXTRA_DONE_PLAYLISTS, 0)
        val totalPlaylists = intent.getIntExtra(EXTRA_TOTAL_PLAYLISTS, 0)
        val isBackup = mode == BRMode.BACKUP

        binding.toolbar.setTitle(if (isBackup) R.string.profile_backup else R.string.profile_restore)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.firstTextView.setText(
            when (state) {
                ResultState.SUCCESS -> if (isBackup) R.string.br_result_backup_completed else R.string.br_result_restore_completed
                ResultState.PARTIAL -> if (isBackup) R.string.backup_partially_completed else R.string.restore_partially_completed
                ResultState.FAILED -> if (isBackup) R.string.backup_unsuccessful else R.string.restore_unsuccessful
            }
        )
        binding.thirdTextView.setText(R.string.br_result_songs)
        // Both rows fill the same format string, done first and total second.
        binding.fourthTextView.text = getString(R.string.br_result_count, doneSongs, totalSongs)
        // A row is hidden when the run had none of that kind; e.g. 0 playlists leaves only the
        // song row.
        binding.firstLinearLayout.isVisible = totalSongs > 0
        binding.fifthTextView.setText(R.string.br_result_playlists)
        binding.sixthTextView.text = getString(R.string.br_result_count, donePlaylists, totalPlaylists)
        binding.secondLinearLayout.isVisible = totalPlaylists > 0
        binding.cornersButton.setOnClickListener { finish() }
    }

    companion object {
        /**
         * Mode and state are read as enum constant names, such as BRMode.BACKUP.name.
         */
        const val EXTRA_MODE = "br_result_mode"
        const val EXTRA_STATE = "br_result_state"
        const val EXTRA_DONE_SONGS = "br_result_done_songs"
        const val EXTRA_TOTAL_SONGS = "br_result_total_songs"
        const val EXTRA_DONE_PLAYLISTS = "br_result_done_playlists"
        const val EXTRA_TOTAL_PLAYLISTS = "br_result_total_playlists"
    }
}
