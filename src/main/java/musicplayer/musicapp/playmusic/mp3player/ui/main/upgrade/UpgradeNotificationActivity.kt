/*
 * Starts the update completion through UpgradeCheckerProxy as soon as the activity is created,
 * then finishes it without setting any content.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class UpgradeNotificationActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        UpgradeCheckerProxy.completeUpdate(this)
        finish()
    }
}
