package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.os.Bundle
import android.view.MenuItem

import app.ui.special.BaseActivity

import musicplayer.musicapp.playmusic.mp3player.databinding.ActivitySettingsBinding

/**
 * The settings screen: a toolbar over [SettingsFragment]. The extras that callers put on the
 * intent (scroll to the backup card, just signed in, scroll to the recycle bin) become the
 * fragment's arguments.
 */
class SettingsActivity : BaseActivity() {

    val binding: ActivitySettingsBinding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            val fragment = SettingsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
