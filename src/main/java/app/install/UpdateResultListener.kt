/*
 * Handles the outcome of an update flow on behalf of an InstallRequestHolder, clearing its pending
 * flag so each request is acted on once. It branches on result.a: for RESULT_OK or RESULT_CANCELED
 * with a pending request, a nonzero requestCode and a callback, it logs whether requestCode is 2
 * and calls ScanHelper.refresh. For value 1 it calls onUpdateFailed on the UpgradeCheckerProxy
 * instance.
 */
package app.install

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.bootstrap.ScanHelper
import app.random2.ResultCallback
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy
import strings.StringDecoder

class UpdateResultListener(private val owner: InstallRequestHolder): ResultCallback<ActivityResult> {
    override fun onResult(result: ActivityResult) {
        AppUpdateHelper.log("update result = $result")
        // Values matched by no branch are only logged above.
        when (result.a) {
            Activity.RESULT_OK -> {
                // A later result arriving after pending was cleared does nothing in this branch.
                if (owner.pending) {
                    owner.pending = false
                    if (owner.requestCode != 0) {
                        owner.callback?.let {
                            val finished = owner.requestCode == 2
                            AppUpdateHelper.log(StringDecoder.decode("", "") + finished)
                            ScanHelper.refresh()
                        }
                    }

                }
            }
            Activity.RESULT_CANCELED -> {
                if (owner.pending) {
                    owner.pending = false
                    if (owner.requestCode != 0) {
                        owner.callback?.let {
                            val finished = owner.requestCode == 2
                            AppUpdateHelper.log(StringDecoder.decode("", "") + finished)
                            ScanHelper.refresh()
                        }
                    }
                }
            }

            1 -> {
                if (owner.pending) {
                    owner.pending = false
                }
                // Unlike the branches above, this runs whenever a callback is set, even if nothing
                // was pending.
                owner.callback?.let {
                    UpgradeCheckerProxy.getInstance().onUpdateFailed()
                }

            }
        }
    }

}
