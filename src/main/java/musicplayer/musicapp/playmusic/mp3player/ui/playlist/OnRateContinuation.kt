/*
 * Runs the daily recommendation rating from the fragment. It returns at once when there is no host
 * activity. Otherwise it calls RateHelper on the IO dispatcher with today's date, then resumes on
 * the caller's context to show a rate dialog or a toast, logging an event either way.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.typeface.SharedHelpers
import android.widget.toast.ToastCompat
import dorvelio.DorveLioUtils
import dev.android.player.app.business.dialog.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dispatch3.DailyRecommendRateDialog
import rating.RateHelper
import strings.StringDecoder

internal suspend fun PlayListDailyDetailFragment.onRate() {
    val activity = hostActivity ?: return
    val date = DorveLioUtils.getCurrentDate()
    val result = withContext(Dispatchers.IO) {
        RateHelper.rate(activity, date)
    }
    // Only a result of exactly 0 shows the dialog; any other value takes the toast branch.
    if (result == 0) {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val manager = H()
        DialogManager.showDialog(
            manager,
            DailyRecommendRateDialog()
        )
    } else {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        ToastCompat.b(requireContext(), 2131952695).g()
    }
}
